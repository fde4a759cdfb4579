/*
 * Loads action classes by name through a caller-supplied class loader and caches one instance per
 * name, which every later request then shares.
 */
package framework;

import java.util.Hashtable;

public class ActionFactory
{
  private Hashtable actions = new Hashtable();

  public Action getAction(String className, ClassLoader loader)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    Action action = (Action) actions.get(className);

    if(action == null)
    {
      Class klass = loader.loadClass(className);
      // The class needs an accessible no-argument constructor, and it must implement Action or the
      // cast throws ClassCastException.
      action = (Action) klass.newInstance();
      actions.put(className, action);
    }
    return action;
  }

}

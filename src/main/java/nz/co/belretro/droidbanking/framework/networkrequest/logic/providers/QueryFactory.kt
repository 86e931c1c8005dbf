/*
 * Creates AbstractBNZQuery subclasses by reflection. The single-argument form calls the
 * no-argument constructor. The vararg form copies each Argument's type and value into parallel
 * arrays and looks up the declared constructor whose parameter types match in that order. Any
 * reflection failure is rethrown as a RuntimeException.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import app.network3.QueryFactory as QueryFactory2
import nz.co.belretro.droidbanking.queries.server.AbstractBNZQuery

class QueryFactory : QueryFactory2 {
  override fun <T : AbstractBNZQuery<*>> createQuery(clazz: Class<T>): T {
    return try {
      clazz.newInstance()
    } catch (ex : Exception){
      throw RuntimeException("Developer error", ex)
    }
  }

  fun <T : AbstractBNZQuery<*>> createQuery(clazz: Class<T>, vararg args: QueryFactory2.Argument):
      T {
    return try {
      val types = arrayOfNulls<Class<*>>(args.size)
      val values = arrayOfNulls<Any>(args.size)
      for (i in args.indices) {
        types[i] = args[i].type
        values[i] = args[i].value
      }
      // The lookup matches types exactly, so an Argument with a boxed type will not find a
      // constructor that takes the primitive type.
      clazz.getDeclaredConstructor(*types).newInstance(*values)
    } catch (ex : Exception){
      throw RuntimeException("Developer error", ex)
    }
  }
}

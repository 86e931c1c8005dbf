/*
 * Posts IdleRequested to the view model's state each time it is invoked, with no condition.
 */
package meltevex

internal class RequestIdleFunction(private val receiver : MeltevexViewModel) : ()->Unit {

  override fun invoke() {
    receiver.stateLiveData.postValue(FeedState.IdleRequested)
  }
}

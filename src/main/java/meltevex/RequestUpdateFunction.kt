/*
 * Posts UpdateRequested only once the state LiveData already holds a value.
 */
package meltevex

internal class RequestUpdateFunction(private val receiver : MeltevexViewModel) : ()->Unit {

  override fun invoke() {
    receiver.stateLiveData.value ?: return
    receiver.stateLiveData.postValue(FeedState.UpdateRequested)
  }
}

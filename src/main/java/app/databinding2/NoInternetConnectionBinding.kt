/*
 * Binds a no-connection screen to a view model's observable state: a container, an icon, a title,
 * a message, a retry button, an image, a progress bar and a web view. Each observable that
 * executeBindings reads is registered under a local field id. When that observable changes,
 * onFieldChange sets the matching bit in dirtyFlags, and the next pass updates only the views
 * whose masks include that bit. Setting the view model sets bit 0x100, which every state mask
 * contains. invalidateAll sets 0x200, which every mask contains, so it also reattaches the click
 * listeners. Clicks on the retry button and the image reach onClick through source ids 2 and 1.
 */
package app.databinding2

import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ViewBindingAdapters
import app.callback.BindingClickListener
import app.di3.NoInternetViewModel
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * The parent receives the image, progress bar and web view from slots 1, 3 and 2 of the mapped
 * view array; the remaining slots fill the fields below.
 */
class NoInternetConnectionBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : ProgressWebBinding(bindingComponent, root,
    bindings[1] as AppCompatImageView,
    bindings[3] as SGProgressBarIndeterminate,
    bindings[2] as WebView
), BindingClickListener.ClickHandler {

  /**
   * mapBindings walks the view tree into a nine-slot array, indices 0 to 8, which the primary
   * constructor casts into typed views.
   */
  constructor(
    @NonNull view: View,
    @Nullable component: DataBindingComponent?
  ) : this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, null))

  // Pending rebind flags, guarded by synchronized(this)
  var dirtyFlags: Long = -1L

  /**
   * Slots 4 to 8 of the mapped array; each cast throws ClassCastException if the layout holds a
   * different view type at that index.
   */
  @NonNull
  val container: LinearLayout =
      bindings[4] as LinearLayout
  @NonNull
  val icon: ImageView = bindings[5] as ImageView

  @NonNull
  val message: SGTextView = bindings[7] as SGTextView

  @NonNull
  val retryButton: SGPrimaryButtonAction =
      bindings[8] as SGPrimaryButtonAction

  @NonNull
  val title: SGTextView = bindings[6] as SGTextView
  /**
   * Both listeners are created in init, but executeBindings attaches them only when bit 0x200 is
   * set.
   */
  val retryClickListener: View.OnClickListener
  val dismissClickListener: View.OnClickListener

  /**
   * Clears the tags that mapBindings used to locate views, then tags the root with this binding.
   * The listeners must exist before invalidateAll, because the rebind it schedules attaches them.
   */
  init {
    (bindings[0] as RelativeLayout).tag = null
    container.tag = null
    icon.tag = null
    title.tag = null
    message.tag = null
    retryButton.tag = null
    imageView.tag = null
    progressBar.tag = null
    webView.tag = null
    setRootTag(root)
    // These source ids come back as mViewId in onClick, so they must match the branches there.
    retryClickListener = BindingClickListener(this, 2)
    dismissClickListener = BindingClickListener(this, 1)
    invalidateAll()
  }

  /**
   * Local field ids are the slots passed to updateRegistration in executeBindings, and each
   * handler sets bit 1 shl id. For example, a titleText change arrives as id 5 and sets 0x20, so
   * the next pass enters the 0x320 blocks and refreshes the title. Unknown ids return false,
   * meaning no rebind.
   */
  override fun onFieldChange(
    localFieldId: Int,
    @Nullable observable: Any?,
    propertyId: Int
  ): Boolean {
    when (localFieldId) {
      0 -> return onChangeStateWebViewVisibility(
          observable as ObservableField<Int>?, propertyId
      )
      1 -> return onChangeStateImageEnabled(
          observable as ObservableBoolean?, propertyId
      )
      2 -> return onChangeStateImageVisibility(
          observable as ObservableField<Int>?, propertyId
      )
      3 -> return onChangeStateIconDrawable(
          observable as ObservableField<Drawable>?, propertyId
      )
      4 -> return onChangeStateContainerVisible(
          observable as ObservableBoolean?, propertyId
      )
      5 -> return onChangeStateTitleText(
          observable as ObservableField<String?>?, propertyId
      )
      6 -> return onChangeStateMessageText(
          observable as ObservableField<String?>?, propertyId
      )
      7 -> return onChangeStateProgressVisible(
          observable as ObservableBoolean?, propertyId
      )
    }
    return false
  }

  override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
    // Only variable id 6 is accepted; any other id returns false, so the caller knows the variable
    // does not belong to this layout.
    if (6 == variableId) {
      setViewModel(variable as NoInternetViewModel?)
      return true
    }
    return false
  }

  override fun setViewModel(@Nullable viewModel: NoInternetViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      // Bit 0x100 makes every state block reread its observable from the new model, moving each
      // registration to the new model's fields. It does not reattach the click listeners.
      dirtyFlags = dirtyFlags or 0x100L
    }
    notifyPropertyChanged(6)
    super.requestRebind()
  }

  protected override fun executeBindings() {
    // Take the dirty flags and clear them.
    val dirtyFlags = synchronized(this) {
      val flags = this.dirtyFlags
      this.dirtyFlags = 0L
      flags
    }
    val viewModel = viewModel
    var stateIconDrawableGet: Drawable? = null
    var stateContainerVisibleGet = false
    var stateImageVisibilityGet = 0
    var stateWebViewVisibilityGet = 0
    var stateProgressVisibleGet = false
    var stateTitleTextGet: String? = null
    var stateMessageTextGet: String? = null
    var stateImageEnabledGet = false

    // 0x3ff covers every flag, so this block is skipped only when no bit is set. A null view model
    // or state leaves every read null: safeUnbox then yields 0, which is View.VISIBLE, and the
    // boolean reads fall back to false.
    if (dirtyFlags and 0x3ffL != 0L) {
      val state = viewModel?.state
      if (dirtyFlags and 0x301L != 0L) {
        // read viewModel.state.webViewVisibility
        val webViewVisibility = state?.webViewVisibility
        // Registering under id 0 links this observable to bit 0x1 through onFieldChange; passing
        // null drops any earlier registration at that id.
        updateRegistration(0, webViewVisibility)
        stateWebViewVisibilityGet = ViewDataBinding.safeUnbox(webViewVisibility?.get())
      }
      if (dirtyFlags and 0x302L != 0L) {
        // read viewModel.state.imageEnabled
        val imageEnabled = state?.imageEnabled
        updateRegistration(1, imageEnabled)
        stateImageEnabledGet = imageEnabled?.get() ?: false
      }
      if (dirtyFlags and 0x304L != 0L) {
        // read viewModel.state.imageVisibility
        val imageVisibility = state?.imageVisibility
        updateRegistration(2, imageVisibility)
        stateImageVisibilityGet = ViewDataBinding.safeUnbox(imageVisibility?.get())
      }
      if (dirtyFlags and 0x308L != 0L) {
        // read viewModel.state.iconDrawable
        val iconDrawable = state?.iconDrawable
        updateRegistration(3, iconDrawable)
        stateIconDrawableGet = iconDrawable?.get()
      }
      if (dirtyFlags and 0x310L != 0L) {
        // read viewModel.state.containerVisible
        val containerVisible = state?.containerVisible
        updateRegistration(4, containerVisible)
        stateContainerVisibleGet = containerVisible?.get() ?: false
      }
      if (dirtyFlags and 0x320L != 0L) {
        // read viewModel.state.titleText
        val titleText = state?.titleText
        updateRegistration(5, titleText)
        stateTitleTextGet = titleText?.get()
      }
      if (dirtyFlags and 0x340L != 0L) {
        // read viewModel.state.messageText
        val messageText = state?.messageText
        updateRegistration(6, messageText)
        stateMessageTextGet = messageText?.get()
      }
      if (dirtyFlags and 0x380L != 0L) {
        // read viewModel.state.progressVisible
        val progressVisible = state?.progressVisible
        updateRegistration(7, progressVisible)
        stateProgressVisibleGet = progressVisible?.get() ?: false
      }
    }

    // Each view update uses the same mask as its read above, so a view is written only in a pass
    // that also read its value.
    if (dirtyFlags and 0x310L != 0L) {
      ViewBindingAdapters.bindVisibility(this.container, stateContainerVisibleGet)
    }
    if (dirtyFlags and 0x308L != 0L) {
      this.icon.setImageDrawable(stateIconDrawableGet)
    }
    if (dirtyFlags and 0x320L != 0L) {
      TextViewBindingAdapter.setText(this.title, stateTitleTextGet)
    }
    if (dirtyFlags and 0x340L != 0L) {
      TextViewBindingAdapter.setText(this.message, stateMessageTextGet)
    }
    // Only a full invalidation sets 0x200, so the listeners are attached once per invalidateAll
    // and not when only the view model changes.
    if (dirtyFlags and 0x200L != 0L) {
      this.retryButton.setOnClickListener(retryClickListener)

      this.imageView.setOnClickListener(dismissClickListener)
    }

    if (dirtyFlags and 0x302L != 0L) {
      imageView.isEnabled = stateImageEnabledGet
    }

    if (dirtyFlags and 0x304L != 0L) {
      imageView.visibility = stateImageVisibilityGet
    }

    if (dirtyFlags and 0x380L != 0L) {
      ViewBindingAdapters.bindVisibility(progressBar, stateProgressVisibleGet)
    }
    if (dirtyFlags and 0x301L != 0L) {
      webView.visibility = stateWebViewVisibilityGet
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      // Any set bit counts as pending, including the -1 start value that stands until init calls
      // invalidateAll.
      return dirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; 0x200 alone still passes every mask check, because each mask
      // includes it.
      dirtyFlags = 0x200L
    }
    requestRebind()
  }

  private fun onChangeStateWebViewVisibility(
    state: ObservableField<Int>?,
    fieldId: Int
  ): Boolean {
    // Property id 0 means the whole observable changed, and it is the only notice these handlers
    // act on; any other id returns false.
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeStateImageEnabled(
    state: ObservableBoolean?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeStateImageVisibility(
    state: ObservableField<Int>?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeStateIconDrawable(
    state: ObservableField<Drawable>?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x8L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeStateContainerVisible(
    state: ObservableBoolean?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x10L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeStateTitleText(
    state: ObservableField<String?>?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x20L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeStateMessageText(
    state: ObservableField<String?>?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x40L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeStateProgressVisible(
    state: ObservableBoolean?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x80L
        }
        return true
      }
    }
    return false
  }

  // Source id 2 is the retry button, source id 1 the image view.
  override fun onClick(mViewId: Int) {
    // A null view model makes either click do nothing.
    @Nullable val viewModel = viewModel
    if (mViewId == 2) {
      if (viewModel != null) {
        val state = viewModel.state

        // While the title still matches the no-connection title resource, retry restores the
        // content view: it hides the container, shows the image and the web view, and enables the
        // image. Each of these sets fires onFieldChange for bits 0x10, 0x4, 0x1 and 0x2. The
        // method then returns without touching actionEvent.
        if (state.titleText.get() == viewModel.context.getString(R.string.NoInternetConnection_Title)) {
          state.containerVisible.set(false)
          state.imageVisibility.set(View.VISIBLE)
          state.webViewVisibility.set(View.VISIBLE)
          state.imageEnabled.set(true)
          return
        }

        // Reached only when the title differs from the no-connection title.
        viewModel.actionEvent.value = null
      }
    } else if (mViewId == 1) {
      if (viewModel != null) {
        viewModel.onDismiss()
      }
    }
  }
}

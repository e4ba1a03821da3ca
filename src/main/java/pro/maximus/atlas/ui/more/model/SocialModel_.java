/*
 * Builds one social-links row for an Epoxy list, holding a SocialLinks value and optional
 * lifecycle listeners. A controller sets an id, listeners and socialLinks through chained calls
 * and then calls addTo. Epoxy then creates a SocialModel.Holder, inflates rv_more_social_item and
 * runs the bind, visibility and unbind hooks. Setters call onMutation, and the bind hooks check
 * the state recorded at addTo, so configuration has to finish before adding. Equality compares
 * socialLinks by value but listeners only by presence.
 */
package pro.maximus.atlas.ui.more.model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.R;
import pro.maximus.atlas.model.SocialLinks;

public class SocialModel_ extends SocialModel implements GeneratedModel<SocialModel.Holder>, SocialModelBuilder {
  public OnModelBoundListener<SocialModel_, SocialModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  public OnModelUnboundListener<SocialModel_, SocialModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<SocialModel_, SocialModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<SocialModel_, SocialModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public SocialModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This records the added state after super.addTo; handlePreBind and handlePostBind compare
    // against it.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SocialModel_)) {
      return false;
    }
    if(!super.equals(o)) return false;
    SocialModel_ that = (SocialModel_) o;
    // Listeners match when both are null or both are set, so their identity never makes two models
    // differ.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Unlike the listeners, socialLinks is compared by value and null-safely. Two nulls match and
    // null against a value does not, so a changed SocialLinks makes Epoxy rebind the row.
    if (getSocialLinks() != null ? !getSocialLinks().equals(that.getSocialLinks()) : that.getSocialLinks() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Uses the SocialLinks hash, or 0 when it is null. With superclass hash h and nothing set, the
    // result is h*31^5 = h*28629151, wrapping on int overflow.
    result = 31 * result + (getSocialLinks() != null ? getSocialLinks().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // With no links set, this prints SocialModel_{socialLinks=null} followed by the superclass
    // string.
    return new StringBuilder("SocialModel_{socialLinks=")
                .append(getSocialLinks())
                .append("}")
                .append(super.toString()).toString();
  }

  @Override
  public SocialModel.Holder createNewHolder() {
    return new SocialModel.Holder();
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // This is the default layout; layout(int) can replace it.
    return R.layout.rv_more_social_item;
  }

  @Override
  public void handlePostBind(final SocialModel.Holder object, int position) {
    // The listener runs first so that a model change it makes is caught by the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SocialModel.Holder object,
      final int position) {
    // Fails when the model was mutated between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SocialModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SocialModel_ onBind(
      OnModelBoundListener<SocialModel_, SocialModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public SocialModel_ onUnbind(
      OnModelUnboundListener<SocialModel_, SocialModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public SocialModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clears the links and all four listeners through direct field and superclass writes, without
    // onMutation, before the superclass resets its own state.
    super.setSocialLinks(null);
    super.reset();
    return this;
  }

  @Override
  public SocialModel_ socialLinks(@Nullable SocialLinks socialLinks) {
    // onMutation must come before the write, so a change to a model already added is flagged
    // before it takes effect.
    onMutation();
    super.setSocialLinks(socialLinks);
    return this;
  }

  @Override
  public SocialModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SocialModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SocialModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(SocialModel.Holder object) {
    super.unbind(object);
    // The unbound listener is called only after super.unbind has returned.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SocialModel.Holder object) {
    // The listener receives the raw visibility values before the superclass handles them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SocialModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SocialModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Nullable
  public SocialLinks socialLinks() {
    return super.getSocialLinks();
  }

  @Override
  public SocialModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SocialModel_, SocialModel.Holder> onModelVisibilityChangedListener) {
    // Marks a mutation, then stores the listener; passing null removes the callback.
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SocialModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SocialModel_, SocialModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public SocialModel_ id(long id) {
    // Each id overload forwards to the superclass and returns this as SocialModel_ to keep chained
    // calls typed.
    super.id(id);
    return this;
  }

  @Override
  public SocialModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SocialModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SocialModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SocialModel_ id(@androidx.annotation.Nullable CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public SocialModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }
}

/*
 * Epoxy model for the social-links row of the artist screen, inflating rv_artist_social_item by
 * default. It holds five nullable link strings in the parent SocialModel and sets each one after
 * onMutation(), so debug validation can flag edits made after adding. addTo records the model's
 * hash, and the pre-bind and post-bind hooks check it again. The four optional lifecycle listeners
 * are stored here and called from bind, unbind and visibility events, and reset() clears them
 * along with the links.
 */
package pro.maximus.atlas.ui.artist.model;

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

public class SocialModel_ extends SocialModel implements GeneratedModel<SocialModel.Holder>, SocialModelBuilder {
  /**
   * Run in handlePostBind once the holder is bound; null skips the callback.
   */
  public OnModelBoundListener<SocialModel_, SocialModel.Holder> boundListener_epoxyGeneratedModel;

  /**
   * Run in unbind after the parent's unbind.
   */
  public OnModelUnboundListener<SocialModel_, SocialModel.Holder> unboundListener_epoxyGeneratedModel;

  /**
   * Notified of visibility state changes before the parent.
   */
  public OnModelVisibilityStateChangedListener<SocialModel_, SocialModel.Holder> visibilityStateListener_epoxyGeneratedModel;

  /**
   * Gets the visibility percentages and sizes before the parent.
   */
  public OnModelVisibilityChangedListener<SocialModel_, SocialModel.Holder> visibilityListener_epoxyGeneratedModel;

  public SocialModel_() {
    super();
  }

  /**
   * addWithDebugValidation stores the hashCode at add time when validation is enabled, so any
   * field left out of hashCode would escape the later checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * All five links are compared as strings, with null equal only to null. Listeners count only by
   * presence, so replacing one set listener with another leaves the models equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SocialModel_)) return false;
    if (!super.equals(o)) return false;
    SocialModel_ that = (SocialModel_) o;
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) return false;
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityStateListener_epoxyGeneratedModel == null) != (that.visibilityStateListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityListener_epoxyGeneratedModel == null) != (that.visibilityListener_epoxyGeneratedModel == null)) return false;
    if (getWebLink() != null ? !getWebLink().equals(that.getWebLink()) : that.getWebLink() != null) return false;
    if (getFbLink() != null ? !getFbLink().equals(that.getFbLink()) : that.getFbLink() != null) return false;
    if (getYoutubeLink() != null ? !getYoutubeLink().equals(that.getYoutubeLink()) : that.getYoutubeLink() != null) return false;
    if (getInstLink() != null ? !getInstLink().equals(that.getInstLink()) : that.getInstLink() != null) return false;
    if (getTwitterLink() != null ? !getTwitterLink().equals(that.getTwitterLink()) : that.getTwitterLink() != null) return false;
    return true;
  }

  /**
   * Matches equals field by field. A set listener adds 1 and a null one adds 0. Example: a null
   * webLink contributes 0 where "a" would contribute "a".hashCode(), which is 97.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getWebLink() != null ? getWebLink().hashCode() : 0);
    result = 31 * result + (getFbLink() != null ? getFbLink().hashCode() : 0);
    result = 31 * result + (getYoutubeLink() != null ? getYoutubeLink().hashCode() : 0);
    result = 31 * result + (getInstLink() != null ? getInstLink().hashCode() : 0);
    result = 31 * result + (getTwitterLink() != null ? getTwitterLink().hashCode() : 0);
    return result;
  }

  /**
   * Prints all five links, then the parent's description.
   */
  @Override
  public String toString() {
    return "SocialModel_{" +
        "webLink=" + getWebLink() +
        ", fbLink=" + getFbLink() +
        ", youtubeLink=" + getYoutubeLink() +
        ", instLink=" + getInstLink() +
        ", twitterLink=" + getTwitterLink() +
        "}" + super.toString();
  }

  /**
   * Default layout used when layout(int) is not called.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.rv_artist_social_item;
  }

  /**
   * Each link setter calls onMutation() before writing, so a change after adding is reported
   * rather than silently kept.
   */
  @Override
  public SocialModel_ webLink(@Nullable String webLink) {
    onMutation();
    super.setWebLink(webLink);
    return this;
  }

  /**
   * The no-argument overload returns the stored value, which may be null.
   */
  @Nullable
  public String webLink() {
    return super.getWebLink();
  }

  @Override
  public SocialModel_ fbLink(@Nullable String fbLink) {
    onMutation();
    super.setFbLink(fbLink);
    return this;
  }

  @Nullable
  public String fbLink() {
    return super.getFbLink();
  }

  @Override
  public SocialModel_ youtubeLink(@Nullable String youtubeLink) {
    onMutation();
    super.setYoutubeLink(youtubeLink);
    return this;
  }

  @Nullable
  public String youtubeLink() {
    return super.getYoutubeLink();
  }

  @Override
  public SocialModel_ instLink(@Nullable String instLink) {
    onMutation();
    super.setInstLink(instLink);
    return this;
  }

  @Nullable
  public String instLink() {
    return super.getInstLink();
  }

  @Override
  public SocialModel_ twitterLink(@Nullable String twitterLink) {
    onMutation();
    super.setTwitterLink(twitterLink);
    return this;
  }

  @Nullable
  public String twitterLink() {
    return super.getTwitterLink();
  }

  /**
   * These overloads only forward to EpoxyModel and return this, so chaining keeps access to the
   * link setters.
   */
  @Override
  public SocialModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SocialModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SocialModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SocialModel_ id(@androidx.annotation.Nullable CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public SocialModel_ id(@androidx.annotation.Nullable CharSequence charSequence,
      @androidx.annotation.Nullable CharSequence... charSequences) {
    super.id(charSequence, charSequences);
    return this;
  }

  @Override
  public SocialModel_ id(@androidx.annotation.Nullable CharSequence charSequence, long id) {
    super.id(charSequence, id);
    return this;
  }

  @Override
  public SocialModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SocialModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Listener setters go through onMutation too, since a listener going from null to set changes
   * equals and hashCode.
   */
  @Override
  public SocialModel_ onBind(
      OnModelBoundListener<SocialModel_, SocialModel.Holder> listener) {
    onMutation();
    boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SocialModel_ onUnbind(
      OnModelUnboundListener<SocialModel_, SocialModel.Holder> listener) {
    onMutation();
    unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SocialModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SocialModel_, SocialModel.Holder> listener) {
    onMutation();
    visibilityListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SocialModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SocialModel_, SocialModel.Holder> listener) {
    onMutation();
    visibilityStateListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SocialModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SocialModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SocialModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Clears the listeners and all five links before the parent reset, so a reused model keeps
   * nothing from before.
   */
  @Override
  public SocialModel_ reset() {
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateListener_epoxyGeneratedModel = null;
    visibilityListener_epoxyGeneratedModel = null;
    super.setWebLink(null);
    super.setFbLink(null);
    super.setYoutubeLink(null);
    super.setInstLink(null);
    super.setTwitterLink(null);
    super.reset();
    return this;
  }

  /**
   * Checks before binding that the hash still equals the value recorded by addTo.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SocialModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Calling the bound listener before the check means edits it makes are reported with the
   * during-bind message.
   */
  @Override
  public void handlePostBind(final SocialModel.Holder object, int position) {
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The parent unbinds first, then the listener is told.
   */
  @Override
  public void unbind(SocialModel.Holder object) {
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * The listener runs first, then the parent's handling.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SocialModel.Holder object) {
    if (visibilityStateListener_epoxyGeneratedModel != null) {
      visibilityStateListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Same listener-then-parent order for the percentage and pixel values.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SocialModel.Holder object) {
    if (visibilityListener_epoxyGeneratedModel != null) {
      visibilityListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Supplies a new holder whenever Epoxy creates a view for this model.
   */
  @Override
  public SocialModel.Holder createNewHolder() {
    return new SocialModel.Holder();
  }
}

/*
 * Extends ContestHeaderModel into an Epoxy model for a contest header, set up through chained
 * calls that store a contest, a photo, a photo callback and a photo-mode callback via the
 * superclass's setters. Each setter calls onMutation first, and addTo stores the model's hash so
 * the pre- and post-bind hooks can spot fields changed after the model was added. equals and
 * hashCode compare contest and photo by value, but the two Function1 callbacks and four Epoxy
 * listeners only by whether they are set. Bind, unbind and visibility events are passed to
 * whichever listeners are set.
 */
package pro.maximus.atlas.ui.contest.model;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.R;
import pro.maximus.atlas.model.contests.Contest;
import pro.maximus.atlas.model.contests.Photo;

public class ContestHeaderModel_ extends ContestHeaderModel
    implements GeneratedModel<ContestHeaderModel.Holder>, ContestHeaderModelBuilder {
  /**
   * Invoked in handlePostBind once binding is done; in equals only whether it is set matters.
   */
  public OnModelBoundListener<ContestHeaderModel_, ContestHeaderModel.Holder> boundListener;

  /**
   * Invoked by unbind after the superclass releases the holder.
   */
  public OnModelUnboundListener<ContestHeaderModel_, ContestHeaderModel.Holder> unboundListener;

  /**
   * Notified of visibility state changes ahead of the superclass.
   */
  public OnModelVisibilityStateChangedListener<ContestHeaderModel_, ContestHeaderModel.Holder> visibilityStateListener;

  /**
   * Notified of visible-size changes ahead of the superclass.
   */
  public OnModelVisibilityChangedListener<ContestHeaderModel_, ContestHeaderModel.Holder> visibilityListener;

  /**
   * Adds to the controller, then saves the hash that handlePreBind and handlePostBind compare
   * against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ContestHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ContestHeaderModel_ that = (ContestHeaderModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Callbacks count only by presence: swapping one set lambda for another leaves the models
    // equal, so diffing sees no change.
    if ((getOnPhotoMode() == null) != (that.getOnPhotoMode() == null)) {
      return false;
    }
    // Contest and photo are compared with their own equals; null equals only null.
    if (getContest() != null ? !getContest().equals(that.getContest()) : that.getContest() != null) {
      return false;
    }
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    if (getPhoto() != null ? !getPhoto().equals(that.getPhoto()) : that.getPhoto() != null) {
      return false;
    }
    return true;
  }

  /**
   * Same order and rules as equals. Example: with superclass hash h, only contest set with hash c,
   * the result is h*31^8 + 961c, since two more steps follow the contest line; the sums wrap in
   * int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getOnPhotoMode() != null ? 1 : 0);
    result = 31 * result + (getContest() != null ? getContest().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (getPhoto() != null ? getPhoto().hashCode() : 0);
    return result;
  }

  /**
   * Shows contest and photo only; the callbacks and listeners are left out.
   */
  @Override
  public String toString() {
    return "ContestHeaderModel_{"
        + "contest=" + getContest()
        + ", photo=" + getPhoto()
        + "}"
        + super.toString();
  }

  /**
   * Sets through the superclass setter after onMutation; listener, onPhotoMode and photo follow
   * the same steps.
   */
  @Override
  public ContestHeaderModel_ contest(@Nullable Contest contest) {
    onMutation();
    super.setContest(contest);
    return this;
  }

  @Override
  public ContestHeaderModel.Holder createNewHolder() {
    return new ContestHeaderModel.Holder();
  }

  /**
   * The bound listener runs before the hash check, so a listener that changes the model is caught.
   */
  @Override
  public void handlePostBind(ContestHeaderModel.Holder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Verifies, before binding, that the model is unchanged since addTo.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ContestHeaderModel.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContestHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ContestHeaderModel_ listener(
      @Nullable Function1<? super Photo, Unit> listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public ContestHeaderModel_ onBind(
      OnModelBoundListener<ContestHeaderModel_, ContestHeaderModel.Holder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ContestHeaderModel_ onPhotoMode(
      @Nullable Function1<? super ContestHeaderModel.PhotoMode, Unit> onPhotoMode) {
    onMutation();
    super.setOnPhotoMode(onPhotoMode);
    return this;
  }

  @Override
  public ContestHeaderModel_ onUnbind(
      OnModelUnboundListener<ContestHeaderModel_, ContestHeaderModel.Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public ContestHeaderModel_ photo(@Nullable Photo photo) {
    onMutation();
    super.setPhoto(photo);
    return this;
  }

  /**
   * Clears the listeners and all four superclass properties through their setters, then lets the
   * superclass reset, so a reused model starts with no contest, photo or callbacks.
   */
  @Override
  public ContestHeaderModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    super.setOnPhotoMode(null);
    super.setContest(null);
    super.setListener(null);
    super.setPhoto(null);
    super.reset();
    return this;
  }

  @Override
  public ContestHeaderModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ContestHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContestHeaderModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  /**
   * The superclass unbinds the holder first; the listener sees it afterwards.
   */
  @Override
  public void unbind(ContestHeaderModel.Holder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Accessor paired with contest(Contest); listener(), onPhotoMode() and photo() read their
   * superclass properties the same way.
   */
  @Nullable
  public Contest contest() {
    return super.getContest();
  }

  @Nullable
  public Function1<? super Photo, Unit> listener() {
    return super.getListener();
  }

  @Nullable
  public Function1<? super ContestHeaderModel.PhotoMode, Unit> onPhotoMode() {
    return super.getOnPhotoMode();
  }

  /**
   * Listener first, then superclass.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleWidth, int visibleHeight, ContestHeaderModel.Holder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContestHeaderModel.Holder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Nullable
  public Photo photo() {
    return super.getPhoto();
  }

  /**
   * Default layout when layout(int) is not called.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.rv_contest_header_item;
  }

  @Override
  public ContestHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Setting a listener counts as a mutation, since its presence is part of equals and hashCode.
   */
  @Override
  public ContestHeaderModel_ onVisibilityChanged(
          OnModelVisibilityChangedListener<ContestHeaderModel_, ContestHeaderModel.Holder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public ContestHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContestHeaderModel_, ContestHeaderModel.Holder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  /**
   * The id overloads delegate and return this, keeping the chain typed as ContestHeaderModel_; the
   * id lets Epoxy match this header across list updates.
   */
  @Override
  public ContestHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContestHeaderModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContestHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContestHeaderModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContestHeaderModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContestHeaderModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

}

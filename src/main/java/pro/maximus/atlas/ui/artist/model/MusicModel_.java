/*
 * Epoxy model for one music row on the artist screen, inflating rv_artist_music_item by default.
 * It extends MusicModel and writes the song status, artist, music-control callback and
 * add-to-favourites listener through the parent's setters. Each fluent setter calls onMutation()
 * before writing, so Epoxy's debug validation can flag edits made after the model was added. addTo
 * records the model's hash, and handlePreBind and handlePostBind compare it again. Four optional
 * lifecycle listeners live here and are called from the bind, unbind and visibility hooks; reset()
 * clears them together with the data.
 */
package pro.maximus.atlas.ui.artist.model;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import pro.maximus.atlas.R;
import pro.maximus.atlas.model.artists.Artist;
import pro.maximus.atlas.ui.artist.ArtistVM;

public class MusicModel_ extends MusicModel implements GeneratedModel<MusicModel.Holder>, MusicModelBuilder {
  /**
   * Called from handlePostBind after the holder is bound; null means no callback.
   */
  public OnModelBoundListener<MusicModel_, MusicModel.Holder> boundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the parent has unbound the holder.
   */
  public OnModelUnboundListener<MusicModel_, MusicModel.Holder> unboundListener_epoxyGeneratedModel;

  /**
   * Told about Epoxy visibility state changes before the parent handles them.
   */
  public OnModelVisibilityStateChangedListener<MusicModel_, MusicModel.Holder> visibilityStateListener_epoxyGeneratedModel;

  /**
   * Receives the visible percentages and pixel sizes before the parent does.
   */
  public OnModelVisibilityChangedListener<MusicModel_, MusicModel.Holder> visibilityListener_epoxyGeneratedModel;

  public MusicModel_() {
    super();
  }

  /**
   * After adding the model, addWithDebugValidation records its hashCode when debug validation is
   * on. validateStateHasNotChangedSinceAdded later compares against that value, so hashCode must
   * cover every field that affects binding.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Song status and artist are compared by value, but the listeners and callbacks only by whether
   * they are set. Replacing one non-null listener with another therefore keeps the models equal,
   * and Epoxy's diff will not rebind for that change alone.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MusicModel_)) return false;
    if (!super.equals(o)) return false;
    MusicModel_ that = (MusicModel_) o;
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) return false;
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityStateListener_epoxyGeneratedModel == null) != (that.visibilityStateListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityListener_epoxyGeneratedModel == null) != (that.visibilityListener_epoxyGeneratedModel == null)) return false;
    if (getSongsStatus() != null ? !getSongsStatus().equals(that.getSongsStatus()) : that.getSongsStatus() != null) return false;
    if (getArtist() != null ? !getArtist().equals(that.getArtist()) : that.getArtist() != null) return false;
    if ((getMusicControlListener() == null) != (that.getMusicControlListener() == null)) return false;
    if ((getAddToFavClickListener() == null) != (that.getAddToFavClickListener() == null)) return false;
    return true;
  }

  /**
   * Follows equals term by term so equal models hash alike, with each listener adding 1 when set
   * and 0 when null. Example: with parent hash h and only boundListener set, the first step gives
   * 31*h+1 instead of 31*h.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSongsStatus() != null ? getSongsStatus().hashCode() : 0);
    result = 31 * result + (getArtist() != null ? getArtist().hashCode() : 0);
    result = 31 * result + (getMusicControlListener() != null ? 1 : 0);
    result = 31 * result + (getAddToFavClickListener() != null ? 1 : 0);
    return result;
  }

  /**
   * Prints the song status, artist and favourite listener, then appends the parent's text; the
   * music-control callback is not included.
   */
  @Override
  public String toString() {
    return "MusicModel_{" +
        "songsStatus=" + getSongsStatus() +
        ", artist=" + getArtist() +
        ", addToFavClickListener=" + getAddToFavClickListener() +
        "}" + super.toString();
  }

  /**
   * Used unless layout(int) has set a different layout resource.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.rv_artist_music_item;
  }

  /**
   * onMutation() runs before the value is written, so a change after the model was added can be
   * reported by the base class. The argument may be null.
   */
  @Override
  public MusicModel_ songsStatus(@Nullable ArtistVM.SongsStatus songsStatus) {
    onMutation();
    super.setSongsStatus(songsStatus);
    return this;
  }

  /**
   * No-argument overloads read the current values back through the parent's getters.
   */
  @Nullable
  public ArtistVM.SongsStatus songsStatus() {
    return super.getSongsStatus();
  }

  @Override
  public MusicModel_ artist(@Nullable Artist artist) {
    onMutation();
    super.setArtist(artist);
    return this;
  }

  @Nullable
  public Artist artist() {
    return super.getArtist();
  }

  /**
   * The callback receives a MusicControl; equals and hashCode look only at whether it is null.
   */
  @Override
  public MusicModel_ musicControlListener(
      @Nullable Function1<? super MusicControl, Unit> musicControlListener) {
    onMutation();
    super.setMusicControlListener(musicControlListener);
    return this;
  }

  @Nullable
  public Function1<? super MusicControl, Unit> musicControlListener() {
    return super.getMusicControlListener();
  }

  /**
   * Wraps the Epoxy click listener so that a view click is forwarded together with this model and
   * its holder. A null argument clears the listener rather than wrapping null.
   */
  @Override
  public MusicModel_ addToFavClickListener(@Nullable OnModelClickListener<MusicModel_, MusicModel.Holder> addToFavClickListener) {
    onMutation();
    if (addToFavClickListener == null) {
      super.setAddToFavClickListener(null);
    } else {
      super.setAddToFavClickListener(new WrappedEpoxyModelClickListener<>(addToFavClickListener));
    }
    return this;
  }

  /**
   * Stores a plain view listener unchanged, replacing any wrapped listener set through the other
   * overload.
   */
  @Override
  public MusicModel_ addToFavClickListener(
      @Nullable View.OnClickListener addToFavClickListener) {
    onMutation();
    super.setAddToFavClickListener(addToFavClickListener);
    return this;
  }

  @Nullable
  public View.OnClickListener addToFavClickListener() {
    return super.getAddToFavClickListener();
  }

  /**
   * The id, layout, spanSizeOverride, show and hide overloads delegate to EpoxyModel and return
   * this, so a chain keeps the MusicModel_ type and its setters.
   */
  @Override
  public MusicModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MusicModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MusicModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MusicModel_ id(@androidx.annotation.Nullable CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public MusicModel_ id(@androidx.annotation.Nullable CharSequence charSequence,
      @androidx.annotation.Nullable CharSequence... charSequences) {
    super.id(charSequence, charSequences);
    return this;
  }

  @Override
  public MusicModel_ id(@androidx.annotation.Nullable CharSequence charSequence, long id) {
    super.id(charSequence, id);
    return this;
  }

  @Override
  public MusicModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MusicModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Lifecycle listener setters also go through onMutation. Because equals counts listeners by
   * null-ness, setting the first one or clearing one changes the hash.
   */
  @Override
  public MusicModel_ onBind(
      OnModelBoundListener<MusicModel_, MusicModel.Holder> listener) {
    onMutation();
    boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MusicModel_ onUnbind(
      OnModelUnboundListener<MusicModel_, MusicModel.Holder> listener) {
    onMutation();
    unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MusicModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MusicModel_, MusicModel.Holder> listener) {
    onMutation();
    visibilityListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MusicModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MusicModel_, MusicModel.Holder> listener) {
    onMutation();
    visibilityStateListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MusicModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MusicModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MusicModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Nulls the four listeners and all four data fields before the parent reset, leaving the model
   * as if newly built.
   */
  @Override
  public MusicModel_ reset() {
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateListener_epoxyGeneratedModel = null;
    visibilityListener_epoxyGeneratedModel = null;
    super.setSongsStatus(null);
    super.setArtist(null);
    super.setMusicControlListener(null);
    super.setAddToFavClickListener(null);
    super.reset();
    return this;
  }

  /**
   * Runs before binding and raises the validation error if the hash no longer matches the one
   * recorded in addTo.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MusicModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs before the check. A listener that edits the model is therefore caught
   * with the during-bind message.
   */
  @Override
  public void handlePostBind(final MusicModel.Holder object, int position) {
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The parent's unbind runs first, so the listener sees the holder after MusicModel has finished
   * with it.
   */
  @Override
  public void unbind(MusicModel.Holder object) {
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * The user listener is notified before the parent's own handling of the new state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, MusicModel.Holder object) {
    if (visibilityStateListener_epoxyGeneratedModel != null) {
      visibilityStateListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Uses the same order for the percentage and pixel visibility values: the listener first, then
   * the parent.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MusicModel.Holder object) {
    if (visibilityListener_epoxyGeneratedModel != null) {
      visibilityListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Epoxy calls this when it needs a holder for a newly created view of this model.
   */
  @Override
  public MusicModel.Holder createNewHolder() {
    return new MusicModel.Holder();
  }
}

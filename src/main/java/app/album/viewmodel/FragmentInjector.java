/*
 * Declares the injection hook that supplies dependencies to a CreateAlbumFragment instance.
 */
package app.album.viewmodel;

public interface FragmentInjector {
  public abstract void inject(CreateAlbumFragment fragment);
}

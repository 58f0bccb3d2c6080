// Empty stand-in for an SDK 36 class that Robolectric's wallpaper shadow names; without it
// WallpaperManager can't load on SDK 35.
package android.app.wallpaper;

public class WallpaperDescription {
}

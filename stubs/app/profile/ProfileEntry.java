// Stand-in for AndroidX ProfileInstaller's DexProfileData: one dex file's part of a baseline profile.
package app.profile;

public final class ProfileEntry {
}

// Stand-in for AndroidX ProfileInstaller's DexProfileData: one dex file's part of a baseline profile.
package androidx.profileinstaller;

/**
 * This class has no fields, unlike AndroidX.
 */
public final class DexProfileData {
}

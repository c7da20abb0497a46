/*
 * Wraps a platform AudioAttributes object; equality, hash code and text form all defer to the
 * wrapped attributes.
 */
package audio.compat;

import android.annotation.TargetApi;
import android.media.AudioAttributes;

@TargetApi(21)
public final class PlatformAudioAttributes implements AudioAttributesProvider {
    public AudioAttributes attributes;
    /**
     * Starts at -1 and is not read by equals, hashCode or toString, so two instances that differ
     * only here are still equal.
     */
    public int legacyStreamType = -1;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PlatformAudioAttributes)) {
            return false;
        }
        PlatformAudioAttributes other = (PlatformAudioAttributes) obj;
        return this.attributes.equals(other.attributes);
    }

    @Override
    public final int hashCode() {
        return this.attributes.hashCode();
    }

    @Override
    public final String toString() {
        return "AudioAttributesCompat: audioattributes=" + this.attributes;
    }
}

/*
 * Marker interface for audio attribute holders that can be stored as VersionedParcelable objects.
 */
package audio.compat;

import androidx.versionedparcelable.VersionedParcelable;

public interface AudioAttributesProvider extends VersionedParcelable {
}

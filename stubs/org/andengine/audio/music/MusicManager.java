// Stand-in for AndEngine's MusicManager: an empty handle, manages nothing.
package org.andengine.audio.music;

public class MusicManager {
}

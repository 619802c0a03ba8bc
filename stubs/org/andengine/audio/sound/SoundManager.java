// Stand-in for AndEngine's SoundManager: an empty handle, manages nothing.
package org.andengine.audio.sound;

public class SoundManager {
}

// Stand-in for AndEngine's VertexBufferObjectManager: an empty handle, no GL buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}

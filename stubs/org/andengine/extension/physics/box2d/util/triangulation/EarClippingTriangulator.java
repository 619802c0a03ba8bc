// Stand-in for AndEngine's EarClippingTriangulator: hands the polygon to libGDX's ear clipper.
package org.andengine.extension.physics.box2d.util.triangulation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ShortArray;

import java.util.ArrayList;
import java.util.List;

public class EarClippingTriangulator {

	private final com.badlogic.gdx.math.EarClippingTriangulator mTriangulator = new com.badlogic.gdx.math.EarClippingTriangulator();

	/**
	 * Three vertices per triangle. Every returned vertex is a new Vector2, so callers may scale them in
	 * place even where triangles share a corner.
	 */
	public List<Vector2> computeTriangles(final List<Vector2> pVertices) {
		final float[] coordinates = new float[pVertices.size() * 2];
		for (int i = 0; i < pVertices.size(); i++) {
			coordinates[i * 2] = pVertices.get(i).x;
			coordinates[i * 2 + 1] = pVertices.get(i).y;
		}
		final ShortArray indices = this.mTriangulator.computeTriangles(coordinates);
		final List<Vector2> triangles = new ArrayList<Vector2>(indices.size);
		for (int i = 0; i < indices.size; i++) {
			triangles.add(new Vector2(pVertices.get(indices.get(i))));
		}
		return triangles;
	}
}

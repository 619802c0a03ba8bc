// Stand-in for AndEngine's PhysicsFactory: builds fixture definitions and circle or triangulated Box2D bodies.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.util.math.MathUtils;

public final class PhysicsFactory {

	/** Triangles smaller than this (square metres) are skipped. */
	private static final float MIN_TRIANGLE_AREA = 1e-5f;
	/** Box2D's linear slop: Box2D merges vertices closer than half of it, so such triangles are skipped. */
	private static final float MIN_EDGE_LENGTH = 0.005f;

	private PhysicsFactory() {}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction);
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/** A body at the shape's centre with one circle fixture of radius width / 2, all in metres (32 px each). */
	public static Body createCircleBody(final FixedStepPhysicsWorld pPhysicsWorld, final Entity pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsConnector.PIXEL_TO_METER_RATIO;
		final Body body = pPhysicsWorld.createBody(createBodyDef(pShape, pBodyType, ratio));
		final CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidth() / 2 / ratio);
		addFixture(body, circle, pFixtureDef);
		return body;
	}

	/**
	 * A body at the shape's centre with one polygon fixture per triangle. The vertices are already in
	 * metres relative to that centre, three per triangle; degenerate triangles are skipped.
	 */
	public static Body createTrianglulatedBody(final FixedStepPhysicsWorld pPhysicsWorld, final Entity pShape, final List<Vector2> pTriangleVertices, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
		final Body body = pPhysicsWorld.createBody(createBodyDef(pShape, pBodyType, pPixelToMeterRatio));
		for (int i = 0; i + 2 < pTriangleVertices.size(); i += 3) {
			final Vector2 a = pTriangleVertices.get(i);
			final Vector2 b = pTriangleVertices.get(i + 1);
			final Vector2 c = pTriangleVertices.get(i + 2);
			if (isDegenerate(a, b, c)) {
				continue;
			}
			final PolygonShape polygon = new PolygonShape();
			polygon.set(new Vector2[] { a, b, c });
			addFixture(body, polygon, pFixtureDef);
		}
		return body;
	}

	private static BodyDef createBodyDef(final Entity pShape, final BodyDef.BodyType pBodyType, final float pPixelToMeterRatio) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / pPixelToMeterRatio, (pShape.getY() + pShape.getHeight() / 2) / pPixelToMeterRatio);
		bodyDef.angle = MathUtils.degToRad(pShape.getRotation());
		return bodyDef;
	}

	/** Creates the fixture, disposes the shape and leaves the shared FixtureDef's shape as it was. */
	private static void addFixture(final Body pBody, final Shape pShape, final FixtureDef pFixtureDef) {
		final Shape previous = pFixtureDef.shape;
		pFixtureDef.shape = pShape;
		try {
			pBody.createFixture(pFixtureDef);
		} finally {
			pFixtureDef.shape = previous;
			pShape.dispose();
		}
	}

	private static boolean isDegenerate(final Vector2 a, final Vector2 b, final Vector2 c) {
		final float area = Math.abs((b.x - a.x) * (c.y - a.y) - (c.x - a.x) * (b.y - a.y)) / 2;
		return area < MIN_TRIANGLE_AREA || a.dst(b) < MIN_EDGE_LENGTH || b.dst(c) < MIN_EDGE_LENGTH || c.dst(a) < MIN_EDGE_LENGTH;
	}
}

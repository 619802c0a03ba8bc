// Stand-in for AndEngine's PhysicsConnector: copies a Box2D body's position and angle onto an entity.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.util.math.MathUtils;

public class PhysicsConnector implements IUpdateHandler {

	/** Pixels per metre, used throughout the physics stand-ins. */
	static final float PIXEL_TO_METER_RATIO = 32;

	private final Entity mShape;
	private final Body mBody;

	public PhysicsConnector(final Entity pShape, final Body pBody) {
		this.mShape = pShape;
		this.mBody = pBody;
	}

	/** Centres the entity on the body (metres to pixels) and turns it to the body's angle in degrees. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Vector2 position = this.mBody.getPosition();
		final float centerX = position.x * PIXEL_TO_METER_RATIO;
		final float centerY = position.y * PIXEL_TO_METER_RATIO;
		this.mShape.setPosition(centerX - this.mShape.getWidth() / 2, centerY - this.mShape.getHeight() / 2);
		this.mShape.setRotation(MathUtils.radToDeg(this.mBody.getAngle()));
	}

	@Override
	public void reset() {}
}

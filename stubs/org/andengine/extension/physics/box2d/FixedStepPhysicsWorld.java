// Stand-in for AndEngine's FixedStepPhysicsWorld: a libGDX Box2D World stepped at a fixed rate, then the connectors.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

public class FixedStepPhysicsWorld implements IUpdateHandler {

	/** Absorbs rounding so that, for example, 1 s at 60 steps per second gives exactly 60 steps. */
	private static final double STEP_TOLERANCE = 1e-9;

	private final World mWorld;
	private final double mStepLength;
	private final int mVelocityIterations;
	private final int mPositionIterations;
	private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
	private double mSecondsAccumulated;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mStepLength = 1.0 / pStepsPerSecond;
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	/** Runs as many whole steps as the accumulated time allows, then updates every connector once. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsAccumulated += pSecondsElapsed;
		while (this.mSecondsAccumulated + STEP_TOLERANCE >= this.mStepLength) {
			this.mWorld.step((float) this.mStepLength, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsAccumulated -= this.mStepLength;
		}
		// A copy, because contact callbacks may register connectors.
		for (final PhysicsConnector connector : new ArrayList<PhysicsConnector>(this.mPhysicsConnectors)) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void setContactListener(final ContactListener pContactListener) {
		this.mWorld.setContactListener(pContactListener);
	}

	public Body createBody(final BodyDef pBodyDef) {
		return this.mWorld.createBody(pBodyDef);
	}
}

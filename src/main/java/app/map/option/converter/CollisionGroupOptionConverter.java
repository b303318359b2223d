/*
 * Copies the screen padding, the default-collision-engine flag and the collision threshold from a
 * public collision-group option into a new collision-window group option. The input is only read.
 */
package app.map.option.converter;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.CollisionGroupOption;

import app.map.render.OverlayManager;
import map.collision.window.CollisionGroup;

public class CollisionGroupOptionConverter implements OptionConverter<CollisionGroup.Option, CollisionGroupOption>
{
    @Override
    @NonNull
    public CollisionGroup.Option convert(CollisionGroupOption option, OverlayManager manager)
    {
        CollisionGroup.Option collisionGroupOption = new CollisionGroup.Option();

        collisionGroupOption.setScreenPadding(option.getScreenPadding());
        collisionGroupOption.setUseDefaultCollisionEngine(option.useDefaultCollisionEngine());
        collisionGroupOption.setCollisionThreshold(option.getCollisionThreshold());

        return collisionGroupOption;
    }
}

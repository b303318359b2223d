/*
 * Copies the collision type, priority, type and screen bound from a public collision-stub option
 * into a new collision-window stub option. Nothing else is carried over.
 */
package app.map.option.converter;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.CollisionStubOption;

import app.map.render.OverlayManager;
import map.collision.window.CollisionStub;

public class CollisionStubOptionConverter implements OptionConverter<CollisionStub.Option, CollisionStubOption>
{
    /**
     * Stateless, so a single shared instance is exposed for reuse.
     */
    public static final CollisionStubOptionConverter instance = new CollisionStubOptionConverter();

    @Override
    @NonNull
    public CollisionStub.Option convert(CollisionStubOption option, OverlayManager manager)
    {
        CollisionStub.Option stubOption = new CollisionStub.Option();
        stubOption.setCollisionType(option.getCollisionType());
        stubOption.setPriority(option.getPriority());
        stubOption.setType(option.getType());
        stubOption.setScreenBound(option.getScreenBound());
        return stubOption;
    }
}

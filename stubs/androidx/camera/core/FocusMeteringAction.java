// Stand-in for CameraX (androidx.camera): the points to focus (AF) and meter (AE) on.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;

    private final List<MeteringPoint> afPoints;
    private final List<MeteringPoint> aePoints;

    FocusMeteringAction(Builder builder) {
        afPoints = Collections.unmodifiableList(new ArrayList<>(builder.af));
        aePoints = Collections.unmodifiableList(new ArrayList<>(builder.ae));
    }

    public List<MeteringPoint> getMeteringPointsAf() {
        return afPoints;
    }

    public List<MeteringPoint> getMeteringPointsAe() {
        return aePoints;
    }

    public static class Builder {
        final List<MeteringPoint> af = new ArrayList<>();
        final List<MeteringPoint> ae = new ArrayList<>();

        public Builder(MeteringPoint point) {
            this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        public Builder(MeteringPoint point, int flags) {
            addPoint(point, flags);
        }

        /**
         * A point flagged only FLAG_AWB is dropped in this stub, which keeps no white-balance
         * list; CameraX keeps such points for getMeteringPointsAwb.
         */
        public Builder addPoint(MeteringPoint point, int flags) {
            if ((flags & FLAG_AF) != 0) {
                af.add(point);
            }
            if ((flags & FLAG_AE) != 0) {
                ae.add(point);
            }
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}

/*
 * Holds the ordered list of indicator groups that the chart lays out top to bottom and draws.
 * Changes go through a Builder that copies the current groups, edits the copy and puts it into the
 * live list only when build is called. Until then the chart keeps drawing the old groups.
 */
package com.elteto.view.quatation.kline;

import java.util.ArrayList;
import java.util.List;

public class Indicators {

    final List<IndicatorGroup> groups = new ArrayList<>();
    private final KModel kModel;

    Indicators(KModel kModel) {
        this.kModel = kModel;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    private static class Params {
        Indicators indicators;
        final List<IndicatorGroup> groups = new ArrayList<>(3);
    }

    public static class Builder {

        private final Params params = new Params();

        Builder(Indicators indicators) {
            params.indicators = indicators;
            params.groups.addAll(indicators.groups);
        }

        public Builder group(IndicatorGroup group) {
            params.groups.add(group);
            return this;
        }

        public Builder group(int position, Consumer<IndicatorGroup> invoke) {
            // Throws IndexOutOfBoundsException when position is outside the copied list.
            invoke.accept(params.groups.get(position));
            return this;
        }

        public Builder remove(int position) {
            // Positions at or past the end are ignored instead of throwing.
            if (params.groups.size() > position) {
                params.groups.remove(position);
            }
            return this;
        }

        public Builder clear() {
            params.groups.clear();
            return this;
        }

        /**
         * Replaces the live list's contents in place. The chart still needs notifyIndicatorsChange
         * to give added groups their bounds.
         */
        public void build() {
            params.indicators.groups.clear();
            params.indicators.groups.addAll(params.groups);
        }
    }
}

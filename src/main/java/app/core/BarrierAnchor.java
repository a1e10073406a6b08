/*
 * Positions a barrier widget during a dependency-graph layout pass. addDependencies links the
 * run's start anchor to one edge of each referenced child: the horizontal start for type 0,
 * horizontal end for 1, vertical start for 2, or vertical end for 3. It also makes the barrier's
 * own start and end anchors depend on that start. resolve then takes the smallest child value for
 * types 0 and 2, or the largest for 1 and 3, adds the margin, and applyResult copies the result to
 * resolvedX or resolvedY. The run reports itself as not resolvable on its own.
 */
package app.core;

public final class BarrierAnchor extends LayoutRun {
    @Override // app.core.LayoutRun
    public final boolean isResolvable() {
        return false;
    }

    public BarrierAnchor(LayoutWidget layoutWidget) {
        super(layoutWidget);
    }

    @Override // app.core.LayoutRun
    public final void resolve(DependencyLink dependencyLink) {
        // i2 tracks the minimum and i4 the maximum of the child values. The value -1 marks i2 as
        // unset, while i4 starts at 0, so negative values never become the maximum. Example:
        // targets at 10, 40 and 25 with margin 8 resolve to 18 for types 0 and 2 and to 48 for
        // types 1 and 3. With no targets, i2 stays -1 and the start resolves to margin - 1, or to
        // margin for the maximum types.
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int i = barrier.barrierType;
        int i2 = -1;
        int i4 = 0;
        for (AnchorNode node : this.start.targets) {
            int i5 = node.value;
            if (i2 == -1 || i5 < i2) {
                i2 = i5;
            }
            if (i4 < i5) {
                i4 = i5;
            }
        }
        if (i == 0 || i == 2) {
            this.start.resolveTo(i2 + barrier.margin);
        } else {
            this.start.resolveTo(i4 + barrier.margin);
        }
    }

    @Override // app.core.LayoutRun
    public final void addDependencies() {
        LayoutWidget layoutWidget = this.widget;
        // Only BarrierWidget instances are wired, so other widgets get no links. The start is
        // marked delegated before the type switch, so a barrierType outside 0 to 3 leaves it
        // delegated but with no targets.
        if (layoutWidget instanceof BarrierWidget) {
            this.start.delegated = true;
            BarrierWidget barrier = (BarrierWidget) layoutWidget;
            int i = barrier.barrierType;
            boolean z = barrier.allowGone;
            int i2 = 0;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            this.start.kind = AnchorNode.Kind.BOTTOM;
                            while (i2 < barrier.widgetCount) {
                                LayoutWidget child = barrier.widgets[i2];
                                // Children with visibility 8 are skipped unless allowGone is set.
                                // Each kept child edge gets the barrier start as a dependent, and
                                // the start records that edge as a target, so the link is held in
                                // both directions.
                                if (z || child.visibility != 8) {
                                    AnchorNode node = child.verticalRun.end;
                                    node.dependents.add(this.start);
                                    this.start.targets.add(node);
                                }
                                i2++;
                            }
                            // After all children are linked, the barrier's own vertical start and
                            // end are made to depend on the computed start, so they can update
                            // once it resolves.
                            addAnchor(this.widget.verticalRun.start);
                            addAnchor(this.widget.verticalRun.end);
                            return;
                        }
                        return;
                    }
                    this.start.kind = AnchorNode.Kind.TOP;
                    while (i2 < barrier.widgetCount) {
                        LayoutWidget child2 = barrier.widgets[i2];
                        if (z || child2.visibility != 8) {
                            AnchorNode node2 = child2.verticalRun.start;
                            node2.dependents.add(this.start);
                            this.start.targets.add(node2);
                        }
                        i2++;
                    }
                    addAnchor(this.widget.verticalRun.start);
                    addAnchor(this.widget.verticalRun.end);
                    return;
                }
                this.start.kind = AnchorNode.Kind.RIGHT;
                while (i2 < barrier.widgetCount) {
                    LayoutWidget child3 = barrier.widgets[i2];
                    if (z || child3.visibility != 8) {
                        AnchorNode node3 = child3.horizontalRun.end;
                        node3.dependents.add(this.start);
                        this.start.targets.add(node3);
                    }
                    i2++;
                }
                addAnchor(this.widget.horizontalRun.start);
                addAnchor(this.widget.horizontalRun.end);
                return;
            }
            this.start.kind = AnchorNode.Kind.LEFT;
            while (i2 < barrier.widgetCount) {
                LayoutWidget child4 = barrier.widgets[i2];
                if (z || child4.visibility != 8) {
                    AnchorNode node4 = child4.horizontalRun.start;
                    node4.dependents.add(this.start);
                    this.start.targets.add(node4);
                }
                i2++;
            }
            addAnchor(this.widget.horizontalRun.start);
            addAnchor(this.widget.horizontalRun.end);
        }
    }

    @Override // app.core.LayoutRun
    public final void applyResult() {
        LayoutWidget layoutWidget = this.widget;
        if (layoutWidget instanceof BarrierWidget) {
            int i = ((BarrierWidget) layoutWidget).barrierType;
            // Types 0 and 1 write resolvedX, and every other type writes resolvedY, matching the
            // horizontal or vertical edges chosen in addDependencies.
            if (i == 0 || i == 1) {
                this.widget.resolvedX = this.start.value;
            } else {
                this.widget.resolvedY = this.start.value;
            }
        }
    }

    @Override // app.core.LayoutRun
    public final void reset() {
        // Clearing group lets the run join a fresh group on the next pass. Only start is cleared,
        // because it is the one anchor this run's methods use.
        this.group = null;
        this.start.clear();
    }

    /**
     * Links node to the start in both directions: node becomes a dependent of start, and start
     * becomes one of node's targets.
     */
    public final void addAnchor(AnchorNode node) {
        this.start.dependents.add(node);
        node.targets.add(this.start);
    }
}

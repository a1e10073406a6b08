/*
 * Mutable holder for a chain's anchors, counts, flags and weight; every field is public with no
 * accessors, so the object enforces no invariants of its own.
 */
package app.core;

import java.util.ArrayList;

/**
 * Utility class to group the states of a chain in a single place.
 */
public final class ChainSegment {
    public ArrayList<ConstraintAnchor> members;
    public ConstraintAnchor anchor;
    public int index;
    public boolean isMatchParent;
    public boolean isWrapped;
    public boolean isHorizontal;
    public boolean isVertical;
    public boolean isBalanced;
    public int visibleCount;
    public int count;
    public float weight = 0f;
    public ConstraintAnchor lastVisible;
    public ConstraintAnchor firstVisible;
    public ConstraintAnchor last;
    public ConstraintAnchor first;
    public ConstraintAnchor tail;
    public ConstraintAnchor head;

    /**
     * Only anchor, index and isMatchParent are set here: the orientation goes into index and
     * isChainCreated into isMatchParent, while every other field keeps its default, with weight at
     * 0.
     */
    public ChainSegment(ConstraintAnchor firstAnchor, int orientation,
                 boolean isChainCreated) {
        anchor = firstAnchor;
        index = orientation;
        isMatchParent = isChainCreated;
    }
}

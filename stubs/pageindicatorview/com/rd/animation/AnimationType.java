// Stand-in for PageIndicatorView's com.rd.animation.AnimationType (no registry here serves the library):
// only the value NewOfferFragment uses. FILL: the selected dot is filled, the others are rings.
package com.rd.animation;

public enum AnimationType {
    FILL
}

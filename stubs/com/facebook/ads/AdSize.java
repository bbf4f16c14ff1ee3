// Stand-in for Facebook Audience Network's banner sizes, which are not rebuilt here.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}

// Stand-in for Facebook Audience Network's ad type, which is not rebuilt here.
package com.facebook.ads;

public interface Ad {
}

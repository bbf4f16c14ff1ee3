// Stand-in for Google Mobile Ads' banner view, which is not rebuilt here; nothing shows one.
package com.google.android.gms.ads;

public class AdView {
}

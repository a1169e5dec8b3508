// Stand-in for the Google Mobile Ads SDK class of this name (stubs/, see README): no ad is ever loaded or shown.
// The code names this class only for the extras of an ad request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

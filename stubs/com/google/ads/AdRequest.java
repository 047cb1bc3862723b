// Stand-in for the AdMob SDK's ad request: carries nothing, as no ad server is asked.
package com.google.ads;

public class AdRequest {
}

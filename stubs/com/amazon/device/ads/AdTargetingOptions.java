// Stand-in for the Amazon ads SDK's targeting options: carries nothing, as no ad server is asked.
package com.amazon.device.ads;

public class AdTargetingOptions {
}

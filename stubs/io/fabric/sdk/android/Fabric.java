// Stand-in for Fabric (not served by any registry): with() takes the kits and does nothing with
// them; nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... newKits) {
    }
}

/*
 * Static helpers named for address-picker events on an OnAddressSelectedListener: a City with its
 * position, a chosen AddressBean, cancel and dismiss. Each method body holds no statements.
 */
package app.address;

import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.bean.City;
import com.pelvaren.map.citypicker.OnAddressSelectedListener;

public final class AddressPickers {
    public static void notifyCity(OnAddressSelectedListener listener, int position, City city) {
    }

    public static void cancel(OnAddressSelectedListener listener) {
    }

    public static void notifySelected(OnAddressSelectedListener listener, AddressBean address) {
    }

    public static void dismiss(OnAddressSelectedListener listener) {
    }
}

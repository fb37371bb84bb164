/*
 * Finds GATT services and characteristics by UUID in a list of discovered services, and pulls
 * service UUIDs out of raw advertising data. findCharacteristic looks up one named characteristic
 * in one named service. When no service UUID is given, findCharacteristics picks a read/write pair
 * from the built-in FE7D service, else E781, else the first service whose property flags supply
 * both slots. Results go to callbacks, with null arguments where nothing was found.
 * parseServiceUuids walks the advertisement as length-type-data records and expands 16-bit and
 * 128-bit service UUID lists.
 */
package com.pelvaren.common.bluetooth.utils;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CharacteristicUtils {
    // 默认读写的服务
    public static final String SERVICE_UUID_FE7D =
            "49535343-FE7D-4AE5-8FA9-9FAFD205E455";

    // 默认用于写命令特征的 UUID
    public static final String CHARACTERISTIC_UUID_1E4D =
            "49535343-1E4D-4BD9-BA61-23C647249616";

    // 默认用于读取命令特征的 UUID
    public static final String CHARACTERISTIC_UUID_8841 =
            "49535343-8841-43F4-A8D4-ECBE34729BB3";

    // 默认服务下的其他特征的 UUID
    public static final String CHARACTERISTIC_UUID_6DAA =
            "49535343-6DAA-4D02-ABF6-19569ACA69FE";

    // 默认服务下的其他特征的 UUID
    public static final String CHARACTERISTIC_UUID_ACA3 =
            "49535343-ACA3-481C-91EC-D85E28A60318";

    // 备用服务的ID
    public static final String SERVICE_UUID_E781 =
            "E7810A71-73AE-499D-8C15-FAA9AEF0C3F2";

    // 备用服务读写特征的ID
    public static final String CHARACTERISTIC_UUID_BEF8 =
            "BEF8D6C9-9C21-4C9E-B632-BD58C1009F9F";

    /**
     * The order of the two characteristics depends on the branch. FE7D delivers (read 8841, write
     * 1E4D), E781 passes the same BEF8 characteristic in both slots, and the property scan puts
     * the writable one second and the readable one third.
     */
    public interface FindCharacteristicCallback {
        void onCharacteristicsFound(@Nullable BluetoothGattService service,
                                    @Nullable BluetoothGattCharacteristic characteristic1,
                                    @Nullable BluetoothGattCharacteristic characteristic2);
    }

    /**
     * Gets (null, null) for an empty UUID or an absent service; a found characteristic comes with
     * its service.
     */
    public interface SearchCharacteristicCallback {
        void onCharacteristicFound(@Nullable BluetoothGattService service,
                                   @Nullable BluetoothGattCharacteristic characteristic);
    }

    /**
     * 查找特征
     */
    public static void findCharacteristic(@NonNull List<BluetoothGattService> supportedServiceList,
                                          @Nullable String serviceUuid,
                                          @Nullable String characteristicUuid,
                                          SearchCharacteristicCallback callback) {
        // TextUtils.isEmpty treats null and "" alike, so if either argument is missing the search
        // ends at once.
        if (TextUtils.isEmpty(serviceUuid) || TextUtils.isEmpty(characteristicUuid)) {
            if (callback != null) {
                callback.onCharacteristicFound(null, null);
            }
            return;
        }

        // Keys are UUID.toString() values, which are lower-case, and containsKey below compares
        // exactly. serviceUuid must therefore be lower-case: SERVICE_UUID_FE7D as written would
        // take the not-found branch, while its lower-case form matches.
        HashMap<String, BluetoothGattService> serviceMap = new HashMap<>();
        HashMap<String, List<BluetoothGattCharacteristic>> map = new HashMap<>();

        for (BluetoothGattService service : supportedServiceList) {
            String uuid = service.getUuid().toString();
            serviceMap.put(uuid, service);
            map.put(uuid, service.getCharacteristics());
        }

        if (map.containsKey(serviceUuid)) {
            List<BluetoothGattCharacteristic> chars = map.get(serviceUuid);
            BluetoothGattService service = null;
            BluetoothGattCharacteristic finalChar = null;
            if (chars != null) {
                service = serviceMap.get(serviceUuid);

                for (BluetoothGattCharacteristic aChar : chars) {
                    // Characteristic UUIDs compare case-insensitively, and if several match, the
                    // last one wins because the loop does not break.
                    if (aChar.getUuid().toString().equalsIgnoreCase(characteristicUuid)) {
                        finalChar = aChar;
                    }
                }
            }

            // A service that is present but lacks the requested characteristic produces no
            // callback at all, unlike the two not-found paths that report (null, null).
            if (finalChar != null && callback != null) {
                callback.onCharacteristicFound(service, finalChar);
            }
        } else if (callback != null) {
            callback.onCharacteristicFound(null, null);
        }
    }

    /**
     * 查找特征
     */
    public static void findCharacteristics(@NonNull List<BluetoothGattService> supportedServiceList,
                                           @Nullable String serviceUuid,
                                           FindCharacteristicCallback callback) {
        // Both start null and are shared by every branch; each branch that returns passes whatever
        // it assigned.
        BluetoothGattCharacteristic readCharacteristic = null, writeCharacteristic = null;
        HashMap<String, BluetoothGattService> serviceHashMap = new HashMap<>();
        HashMap<String, List<BluetoothGattCharacteristic>> characteristicHashMap = new HashMap<>();

        for (BluetoothGattService service : supportedServiceList) {
            // Unlike findCharacteristic, keys are upper-cased here, so exact containsKey lookups
            // match the upper-case constants.
            String uuid = service.getUuid().toString().toUpperCase();
            serviceHashMap.put(uuid, service);
            characteristicHashMap.put(uuid, service.getCharacteristics());
        }

        if (TextUtils.isEmpty(serviceUuid)) {
            // 遍历支持的服务列表，看里面有没有默认 serviceUuid
            if (characteristicHashMap.containsKey(SERVICE_UUID_FE7D)) {
                List<BluetoothGattCharacteristic> chars = characteristicHashMap.get(SERVICE_UUID_FE7D);
                BluetoothGattService service = null;
                if (chars != null) {
                    service = serviceHashMap.get(SERVICE_UUID_FE7D);
                    for (BluetoothGattCharacteristic aChar : chars) {
                        String uuid = aChar.getUuid().toString();

                        // 8841 fills the read slot and 1E4D the write slot; if either is missing,
                        // the callback still fires with that slot null.
                        if (uuid.equalsIgnoreCase(CHARACTERISTIC_UUID_8841)) {
                            readCharacteristic = aChar;
                        } else if (uuid.equalsIgnoreCase(CharacteristicUtils.CHARACTERISTIC_UUID_1E4D)) {
                            writeCharacteristic = aChar;
                        }
                    }
                }

                if (callback != null) {
                    callback.onCharacteristicsFound(service, readCharacteristic, writeCharacteristic);
                }

                // Returns even with an incomplete pair, so neither E781 nor the property scan is
                // tried as a fallback.
                return;
            } else if (characteristicHashMap.containsKey(CharacteristicUtils.SERVICE_UUID_E781)) {
                List<BluetoothGattCharacteristic> chars = characteristicHashMap.get(CharacteristicUtils.SERVICE_UUID_E781);
                BluetoothGattService service = null;
                if (chars != null) {
                    service = serviceHashMap.get(CharacteristicUtils.SERVICE_UUID_E781);
                    for (BluetoothGattCharacteristic aChar : chars) {
                        String uuid = aChar.getUuid().toString();
                        if (uuid.equalsIgnoreCase(CharacteristicUtils.CHARACTERISTIC_UUID_BEF8)) {
                            writeCharacteristic = aChar;
                            readCharacteristic = aChar;
                        }
                    }
                }

                if (callback != null) {
                    callback.onCharacteristicsFound(service, writeCharacteristic, readCharacteristic);
                }

                return;
            }
            // 未找到默认 serviceUuid
            // 找其他的 serviceUuid
            for (BluetoothGattService gattService : supportedServiceList) {
                // 每个服务单独查找
                readCharacteristic = null;
                // Both slots are cleared for each service, so a reported pair never mixes
                // characteristics from different services.
                writeCharacteristic = null;
                List<BluetoothGattCharacteristic> chars = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic aChar : chars) {
                    int properties = aChar.getProperties();

                    // A characteristic with PROPERTY_WRITE goes into readCharacteristic, and one
                    // with PROPERTY_READ but not WRITE goes into writeCharacteristic. A read-write
                    // one counts only as writable, and later matches overwrite earlier ones.
                    // Example: [READ|WRITE, READ] fills both slots, the first as the second
                    // callback argument and the second as the third.
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                        readCharacteristic = aChar;
                    } else if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                        writeCharacteristic = aChar;
                    }
                }
                // Only a service that fills both slots is reported; the first such service in list
                // order wins, otherwise the search moves on.
                if (readCharacteristic != null && writeCharacteristic != null) {
                    if (callback != null) {
                        callback.onCharacteristicsFound(gattService, readCharacteristic, writeCharacteristic);
                    }
                    return;
                }
            }
        } else {
            // The lookup is exact against the upper-cased keys, so any serviceUuid not fully
            // upper-case never matches and ends in the (null, null, null) callback.
            if (characteristicHashMap.containsKey(serviceUuid)) {
                if (serviceUuid.equalsIgnoreCase(SERVICE_UUID_FE7D)) {
                    List<BluetoothGattCharacteristic> chars = characteristicHashMap.get(SERVICE_UUID_FE7D);
                    BluetoothGattService service = null;
                    if (chars != null) {
                        service = serviceHashMap.get(SERVICE_UUID_FE7D);
                        for (BluetoothGattCharacteristic aChar : chars) {
                            String uuid = aChar.getUuid().toString();

                            if (uuid.equalsIgnoreCase(CHARACTERISTIC_UUID_8841)) {
                                readCharacteristic = aChar;
                            } else if (uuid.equalsIgnoreCase(CharacteristicUtils.CHARACTERISTIC_UUID_1E4D)) {
                                writeCharacteristic = aChar;
                            }
                        }
                    }

                    if (callback != null) {
                        callback.onCharacteristicsFound(service, readCharacteristic, writeCharacteristic);
                    }

                    return;
                } else if (serviceUuid.equalsIgnoreCase(CharacteristicUtils.SERVICE_UUID_E781)) {
                    List<BluetoothGattCharacteristic> chars = characteristicHashMap.get(CharacteristicUtils.SERVICE_UUID_E781);
                    BluetoothGattService service = null;
                    if (chars != null) {
                        service = serviceHashMap.get(CharacteristicUtils.SERVICE_UUID_E781);
                        for (BluetoothGattCharacteristic aChar : chars) {
                            String uuid = aChar.getUuid().toString();
                            if (uuid.equalsIgnoreCase(CharacteristicUtils.CHARACTERISTIC_UUID_BEF8)) {
                                writeCharacteristic = aChar;
                                readCharacteristic = aChar;
                            }
                        }
                    }

                    if (callback != null) {
                        callback.onCharacteristicsFound(service, writeCharacteristic, readCharacteristic);
                    }

                    return;
                }

                // Any other named service uses the same property scan as the default search,
                // limited to that one service.
                List<BluetoothGattCharacteristic> chars = characteristicHashMap.get(serviceUuid);
                BluetoothGattService service = null;
                if (chars != null) {
                    service = serviceHashMap.get(serviceUuid);

                    for (BluetoothGattCharacteristic aChar : chars) {
                        int properties = aChar.getProperties();

                        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            readCharacteristic = aChar;
                        } else if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                            writeCharacteristic = aChar;
                        }
                    }
                }

                // An incomplete pair falls through to the final null callback rather than
                // returning partial results.
                if (readCharacteristic != null && writeCharacteristic != null) {
                    if (callback != null) {
                        callback.onCharacteristicsFound(service, readCharacteristic, writeCharacteristic);
                    }
                    return;
                }
            }
        }
        // Reached when no branch returned: either the default search found no built-in or
        // qualifying service, or the named service is absent or lacks a pair.
        if (callback != null) {
            callback.onCharacteristicsFound(null, null, null);
        }
    }

    /**
     * 查找默认服务的特征
     */
    public static void findDefaultCharacteristics(@NonNull List<BluetoothGattService> supportedServiceList, FindCharacteristicCallback callback) {
        findCharacteristics(supportedServiceList, null, callback);
    }

    /**
     * 解析服务的uuid
     */
    public static List<UUID> parseServiceUuids(final byte[] advertisedData) {
        List<UUID> uuids = new ArrayList<>();

        int offset = 0;
        // Stops once fewer than three bytes remain from offset, enough for a length byte, a type
        // byte and one data byte; a null array throws NullPointerException.
        while (offset < (advertisedData.length - 2)) {
            // The length byte counts the type byte plus the data, so a record with len 5 has four
            // data bytes; len 0 ends parsing.
            int len = advertisedData[offset++] & 0xFF;
            if (len == 0)
                break;

            // The type byte is read signed; values above 0x7F become negative and fall to the
            // default case.
            int type = advertisedData[offset++];
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    // len still includes the type byte, so len > 1 means at least two data bytes
                    // remain; len 5 yields two UUIDs as len goes 5, 3, 1.
                    while (len > 1 && offset + 1 < advertisedData.length) {
                        // uuid16 形式的 uuid 值
                        int uuid16 = advertisedData[offset++] & 0xFF;
                        uuid16 += ((advertisedData[offset++] & 0xFF) << 8);
                        len -= 2;
                        // Expands the 16-bit value into the Bluetooth base UUID, low byte first
                        // and zero-padded by %08x: data bytes 0x34 0x12 become
                        // 00001234-0000-1000-8000-00805f9b34fb.
                        uuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", uuid16)));
                    }
                    break;
                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    // Loop through the advertised 128-bit UUID's.
                    while (len >= 16) {
                        // For one 128-bit UUID len is 17, so the loop runs once and leaves len at
                        // 1.
                        try {
                            // Wrap the advertised bits and order them.
                            ByteBuffer buffer = ByteBuffer.wrap(advertisedData, offset++, 16)
                                    .order(ByteOrder.LITTLE_ENDIAN);
                            // Both longs are read little-endian, so the first holds the low 64
                            // bits and the second the high 64 bits; UUID's constructor takes
                            // (most, least), so the value read second becomes the high half.
                            long mostSignificantBit = buffer.getLong();
                            long leastSignificantBit = buffer.getLong();
                            uuids.add(new UUID(leastSignificantBit,
                                    mostSignificantBit));
                        } catch (IndexOutOfBoundsException e) {
                            // 剩余数据不足 16 字节时忽略
                        } finally {
                            // Move the offset to read the next uuid.
                            offset += 15;
                            // offset++ in wrap plus 15 here moves 16 bytes per UUID. finally runs
                            // even when wrap throws on a short tail, so a truncated UUID is
                            // skipped and the outer loop still advances.
                            len -= 16;
                        }
                    }
                    break;
                default:
                    // Other record types skip their len - 1 data bytes, since the type byte is
                    // already consumed; a record with len 2 advances offset by 1.
                    offset += (len - 1);
                    break;
            }
        }

        return uuids;
    }

    @Nullable
    public static UUID toUuid(String uuid) {
        // Null passes through as null; a malformed string makes UUID.fromString throw
        // IllegalArgumentException.
        return uuid == null ? null : UUID.fromString(uuid.toUpperCase());
    }
}

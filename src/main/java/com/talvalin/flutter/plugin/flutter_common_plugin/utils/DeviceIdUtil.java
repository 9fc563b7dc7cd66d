/*
 * Resolves and persists a device identifier and an OAID in static fields shared by all callers.
 * initIds loads the OAID first. It then looks for a saved id in the app's internal files, the
 * app's external files and two directories on shared external storage, falls back to the IMEI and
 * finally to an id generated from build properties, and rejects any value listed in invalidIds.
 * The chosen id is written back to every storage location as the name of an empty file, so a later
 * run reads it from the first location that still holds it. getUniqueId prefers the OAID and
 * throws until initIds has completed.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class DeviceIdUtil {

    public static String uniqueIdDirName = "uniqueId";
    /**
     * Relative directory name with a trailing separator, so it can be appended directly after
     * another path segment.
     */
    public static String uniqueIdPath = uniqueIdDirName + File.separator;
    public static String hiddenDirName = ".systemdjm";
    public static String tencentDirName = "tencent";

    /**
     * Filled by the static block. An id found in this set is treated as absent, so a generated
     * fallback id is used instead.
     */
    public static Set<String> invalidIds;
    /**
     * Written after deviceId at the end of initIds. Because both fields are volatile, a thread
     * that sees true also sees the stored deviceId.
     */
    public static volatile boolean initialized = false;
    public static volatile String deviceId;

    /**
     * May be set from the MdidSdkHelper callback after initOaid returns, so readers can see this
     * value change later.
     */
    public static volatile String oaid;



    public static String getOaid() {
        return oaid;
    }

    /**
     * Returns its argument so the identifier callback can assign and store the value in one
     * expression.
     */
    public static String setOaid(String oaid) {
        DeviceIdUtil.oaid = oaid;
        return oaid;
    }

    static {
        invalidIds = new HashSet<>();
        invalidIds.add("000000000000000");
        invalidIds.add("unknown");
        invalidIds.add("fffffffff40f4fedffffffffef05ac4a");
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * 清空目录后，以id作为文件名在目录下创建空文件
     */
    public static void writeIdFile(File dir, String fileName) {
        try {
            if (dir == null || TextUtils.isEmpty(fileName)) {
                return;
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!dir.exists()) {
                return;
            }
            File file = new File(dir, fileName);
            // An existing file with this name means the id is already stored, so the directory is
            // left untouched.
            if (file.exists()) {
                return;
            }
            // Any other entries are removed first, so the directory keeps a single name for
            // readFirstFileName to return.
            String[] files = dir.list();
            if (files != null && files.length > 0) {
                CommonFileUtils.deleteFilesInDir(dir);
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // not throw Exception in release version
        }
    }


    /**
     * Returns an empty string for a null context or a missing TelephonyManager. An exception from
     * getDeviceId, such as one caused by a missing permission, also gives an empty string.
     */
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    return telephonyManager.getDeviceId();
                } catch (Exception e) {
                }
            }
            try {
                return telephonyManager.getDeviceId();
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    public static class DeviceIdUnInitException extends Exception {
    }


    /**
     * Synchronized with initIds, so it never reads while an initialization holds the lock. A null
     * or empty oaid falls back to deviceId.
     */
    public static synchronized String getUniqueId() throws DeviceIdUnInitException {
        if (!initialized) {
            throw new DeviceIdUnInitException();
        }
        if (TextUtils.isEmpty(oaid)) {
            return deviceId;
        } else {
            return oaid;
        }
    }

    /**
     * 返回目录下第一个非空的文件名，即保存的id
     *
     * @param dir
     * @return
     */
    public static String readFirstFileName(File dir) {
        try {
            if (dir == null || !dir.exists() || !dir.isDirectory()) {
                return "";
            }
            // File.list gives no ordering guarantee, which is why writeIdFile keeps a single
            // entry. A missing path, a plain file or any exception yields an empty string.
            String[] files = dir.list();
            if (files != null && files.length > 0) {
                for (String fileName : files) {
                    if (!TextUtils.isEmpty(fileName)) {
                        return fileName;
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * Returns the MD5 hex of the package name followed by a separator, that is 32 hex characters
     * and a trailing separator, so callers can put it in front of the uniqueId directory. An empty
     * or null name gives an empty string.
     */
    public static String buildDirName(String packageName) {
        String packageNameMD5 = "";
        if (!TextUtils.isEmpty(packageName)) {
            packageNameMD5 = md5(packageName);
            packageNameMD5 = packageNameMD5 + File.separator;
            return packageNameMD5;
        }
        return packageNameMD5;
    }

    /**
     * Builds a 32-character hex id. The seed is "35" followed by seven digits, each a Build
     * field's length modulo 10; for example, a 12-character MODEL contributes 2. The seed and the
     * serial are then hashed into the two halves of a UUID whose dashes are removed.
     */
    public static String generateFallbackId() {
        // still not exist, we try to generate a random number
        String fallbackId = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10);
        // SERIAL is read by reflection, and a failed lookup leaves it empty.
        String serial = "";
        try {
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
        }
        // A blank or unknown serial is replaced by a random UUID, so on such devices the fallback
        // id differs on every call.
        if (CommonStringUtils.isBlank(serial) || Build.UNKNOWN.equals(serial)) {
            serial = UUID.randomUUID().toString();
        }
        // Each String.hashCode int is widened to a long for one half of the UUID. toString gives
        // 36 characters, and removing the four dashes leaves 32.
        UUID uuid = new UUID(fallbackId.hashCode(), serial.hashCode());
        fallbackId = uuid.toString().replaceAll("\\-", "");
        return fallbackId;
    }

    /**
     * Runs initOaid first, then tries each source in order and stops at the first non-empty id.
     * The result is saved back even when it was read from storage, so every location is refilled,
     * and initialized is set only at the very end.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public synchronized static void initIds(Context context) {
        //先初始化oaid
        initOaid(context);
        String id = "";

        String pkgName = "";
        String pkgPath = "";
        if (context != null) {
            pkgName = context.getPackageName();
            pkgPath = buildDirName(pkgName);
            //查询内部存储
            final File file = context.getFilesDir();
            // id is still empty at this point, so this first check depends only on whether the
            // files directory exists.
            if (file.exists() && (TextUtils.isEmpty(id))) {
                id = readFirstFileName(new File(file, DeviceIdUtil.uniqueIdPath));
            }
            if (TextUtils.isEmpty(id)) {
                try {
                /*
                 * 获取应用外部文件目录下保存的上次id
                 */
                    final File fileExternal = context.getExternalFilesDir(uniqueIdDirName);
                    if (fileExternal != null) {
                        id = readFirstFileName(fileExternal);
                    }
                } catch (Exception e) {
                }
            }
        }
        // Shared storage is read only when it is mounted. A null context leaves pkgPath empty, so
        // the paths below lose their package segment.
        if (TextUtils.isEmpty(id)) {
            try {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    final File targetDirectory = Environment.getExternalStorageDirectory();
                    if (targetDirectory != null) {
                        if (!targetDirectory.exists()) {
                            targetDirectory.mkdirs();
                        }
                        if (targetDirectory.exists()) {
                            String rootPath = targetDirectory.getAbsolutePath();
                            // Dropping a trailing separator keeps the concatenated paths below
                            // from containing a doubled separator.
                            if (rootPath.endsWith(File.separator)) {
                                rootPath = rootPath.substring(0, rootPath.length() - 1);
                            }
                            if (TextUtils.isEmpty(id)) {
                                // pkgPath already ends with a separator, giving
                                // rootPath/hiddenDirName/<md5>/uniqueId/. The next path uses the
                                // other shared directory and puts a leading dot on uniqueId.
                                final String PATH = rootPath + File.separator + DeviceIdUtil.hiddenDirName + File.separator + (!TextUtils.isEmpty(pkgPath) ? pkgPath : "") + DeviceIdUtil.uniqueIdPath;
                                id = readFirstFileName(new File(PATH));
                            }
                            if (TextUtils.isEmpty(id)) {
                                final String PATH = rootPath + File.separator + DeviceIdUtil.tencentDirName + File.separator + (TextUtils.isEmpty(pkgPath) ? "" : pkgPath) + "." + DeviceIdUtil.uniqueIdPath;
                                id = readFirstFileName(new File(PATH));
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }


        // The IMEI is tried only when no saved id was found in any location.
        if (TextUtils.isEmpty(id)) {
            id = getImei(context);
        }

        // Placeholder values found in invalidIds, whether read from storage or from the IMEI, are
        // discarded here so that a generated id replaces them.
        if (!CommonStringUtils.isBlank(id) && invalidIds.contains(id)) {
            id = null;
        }

        if (TextUtils.isEmpty(id)) {
            id = generateFallbackId();
        }

        // Saving happens before deviceId and initialized are assigned, so getDeviceId, which takes
        // no lock, returns the previous value until the save finishes.
        saveIdToStorage(context, id);
        deviceId = id;
        initialized = true;
    }

    public static void initOaid(Context context) {
        // A value cached in SharedPreferences under "oaid" wins, and the identifier SDK is not
        // started at all in that case.
        String oaid_sp = CommonSharePreferenceUtils.getString(context, "oaid", "");
        LogUtil.log("MdidSdkHelper", "initOaid oaid_sp: " + oaid_sp);
        if (!TextUtils.isEmpty(oaid_sp)) {
            oaid = oaid_sp;
            return;
        }


        // The listener may run after this method returns. Its result is cached under the same key,
        // so a later call takes the early return above.
        int nres = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                // A null supplier returns without touching oaid or the cache.
                if (_supplier == null) {
                    return;
                }
                String oaid_tmp = _supplier.getOAID();
                String vaid = _supplier.getVAID();
                String aaid = _supplier.getAAID();
                String oaidint = "";
                oaidint = "support: " + (isSupport ? "true" : "false") + "\n";
                oaidint += "OAID: " + oaid_tmp + "\n";
                oaidint += "VAID: " + vaid + "\n";
                oaidint += "AAID: " + aaid + "\n";
                LogUtil.log("MdidSdkHelper", "idstext: " + oaidint);

                // Without support, oaid copies deviceId, which holds whatever value initIds has
                // assigned by the time this callback runs.
                if (isSupport) {
                    oaid = setOaid(oaid_tmp);
                } else {
                    oaid = setOaid(getDeviceId());
                }
                CommonSharePreferenceUtils.putString(context, "oaid", getOaid());
            }
        });
        // nres is the return value of InitSdk and is only logged.
        LogUtil.log("MdidSdkHelper", "nres: " + nres);

    }


    /**
     * Writes the id to the same four locations that initIds reads from, creating each directory
     * when needed and skipping any that cannot be created. An empty id writes nothing.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void saveIdToStorage(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String pkgName = "";
        String pkgPath = "";
        if (context != null) {
            pkgName = context.getPackageName();
            pkgPath = buildDirName(pkgName);
            final File file = context.getFilesDir();
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                writeIdFile(new File(file, DeviceIdUtil.uniqueIdPath), id);
            }
            try {
                final File fileExternal = context.getExternalFilesDir(uniqueIdDirName);
                if (fileExternal != null) {
                    if (!fileExternal.exists()) {
                        fileExternal.mkdirs();
                    }
                    if (fileExternal.exists()) {
                        writeIdFile(fileExternal, id);
                    }
                }
            } catch (Exception e) {
            }
        }
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                final File targetDir = Environment.getExternalStorageDirectory();
                if (targetDir != null) {
                    if (!targetDir.exists()) {
                        targetDir.mkdirs();
                    }
                    if (targetDir.exists()) {
                        File fileDir;
                        final File hiddenDir = new File(targetDir, DeviceIdUtil.hiddenDirName);
                        if (!hiddenDir.exists()) {
                            hiddenDir.mkdir();
                        }
                        if (hiddenDir.exists()) {
                            fileDir = new File(hiddenDir, pkgPath);
                            if (!fileDir.exists()) {
                                fileDir.mkdirs();
                            }
                            if (fileDir.exists()) {
                                // Stored under uniqueId, matching the first shared path that
                                // initIds reads.
                                writeIdFile(new File(fileDir, DeviceIdUtil.uniqueIdDirName), id);
                            }
                        }

                        final File tencentDir = new File(targetDir, DeviceIdUtil.tencentDirName);
                        if (!tencentDir.exists()) {
                            tencentDir.mkdir();
                        }
                        if (tencentDir.exists()) {
                            fileDir = new File(tencentDir, pkgPath);
                            if (!fileDir.exists()) {
                                fileDir.mkdirs();
                            }
                            if (fileDir.exists()) {
                                // The leading dot matches the second shared path that initIds
                                // reads.
                                writeIdFile(new File(fileDir, "." + DeviceIdUtil.uniqueIdDirName), id);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hashes the UTF-8 bytes of the string into 16 bytes and returns 32 lowercase hex characters.
     * Any failure, including a null string, returns an empty string.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 get a leading zero, so 0x0a becomes "0a" rather than "a", keeping
            // every byte two characters wide.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }
}

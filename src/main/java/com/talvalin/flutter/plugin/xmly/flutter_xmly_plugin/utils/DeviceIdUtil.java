/*
 * Produces a device ID that stays the same across runs by storing it as the name of an empty file
 * in several directories. initDeviceId searches the app's internal and external files directories,
 * then two package-specific folders on shared external storage, then the IMEI, and finally
 * generates a UUID, discarding a value found in blockedIds before that last step. The chosen ID is
 * written back to every location by saveDeviceId and stored in static fields, and initOaid then
 * asks MdidSdkHelper for an OAID through a callback. getDeviceIdOrThrow returns the OAID when one
 * has been set, and the device ID otherwise.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.utils;

import android.Manifest;
import android.annotation.SuppressLint;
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

    // 子目录名
    public static String uniqueIdDir = "uniqueId";
    /**
     * The relative path "uniqueId/", used under the app files directory and when shared-storage
     * paths are built by string concatenation.
     */
    public static String uniqueIdPath = uniqueIdDir + File.separator;
    public static String hiddenDirName = ".systemdjm";
    public static String tencentDirName = "tencent";

    /**
     * Checked in initDeviceId after the file and IMEI lookups. A matching value is dropped, so a
     * generated UUID takes its place.
     */
    public static Set<String> blockedIds = new HashSet<>();
    // 初始化、增加需要过滤的ID等
    static {
        // 所有的0设备ID
        blockedIds.add("000000000000000");
        blockedIds.add("unknown");
        blockedIds.add("fffffffff40f4fedffffffffef05ac4a");
    }

    // 是否已初始化
    public static volatile boolean initialized = false;
    /**
     * initDeviceId writes deviceId before it sets initialized. Because both fields are volatile, a
     * thread that sees initialized as true also sees that deviceId.
     */
    public static volatile String deviceId;
    /**
     * Set by the MdidSdkHelper callback, possibly after initDeviceId has returned. While it is
     * null or empty, getDeviceIdOrThrow falls back to deviceId.
     */
    public static volatile String oaid;

    /**
     * 设置oaid
     */
    public static String setOaid(String oaid) {
        // Returns the value just stored.
        return DeviceIdUtil.oaid = oaid;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        // Returns null until initDeviceId has run. Unlike getDeviceIdOrThrow, it neither takes the
        // class lock nor checks initialized.
        return deviceId;
    }


    /**
     * md5-hex 32小写。
     */
    public static String md5Hex(String str) {
        // Any failure, including a NullPointerException from a null str, returns an empty string
        // instead of a hash.
        byte[] MD5Bytes = null;
        try {
            byte[] paramBytes = str.getBytes("UTF-8");
            MD5Bytes = MessageDigest.getInstance("MD5").digest(paramBytes);
        } catch (NoSuchAlgorithmException e) {
            // won't happen
            e.printStackTrace();
            return "";
        } catch (UnsupportedEncodingException e) {
            // won't happen
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder builder = new StringBuilder(MD5Bytes.length * 2);

        for (byte element : MD5Bytes) {
            // Masking maps a signed byte into 0..255, so -1 becomes 255 and prints as "ff". Values
            // below 0x10 get a leading zero, so byte 0x0A prints as "0a", and every successful
            // result is 32 characters long.
            int v = element & 0xFF;
            if (v < 0x10) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(v));
        }
        return builder.toString();
    }

    /**
     * An empty or null package name yields an empty string, so callers build paths with no package
     * folder. Otherwise the 32-character hash plus a separator is returned, ready to be joined
     * with uniqueIdPath.
     */
    public static String getHashedDirName(String pkg) {
        if (!TextUtils.isEmpty(pkg)) {
            return md5Hex(pkg) + File.separator;
        }
        return "";
    }

    /**
     * Reads a stored ID back as a file name. It returns the first non-empty entry that File.list
     * reports, or an empty string when the directory is missing, is not a directory, is empty, or
     * listing throws. File.list guarantees no order, so this relies on writeMarkerFile leaving a
     * single entry.
     */
    public static String firstFileName(File dir) {
        try {
            if (dir != null && dir.exists() && dir.isDirectory()) {
                String[] files = dir.list();
                if (files != null && files.length > 0) {
                    for (String f : files) {
                        if (!TextUtils.isEmpty(f)) {
                            return f;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * Persists an ID by creating an empty file named after it; the file's content is never used.
     * It returns early when the parent or the name is missing, or when the marker already exists.
     * Every error, including a failed mkdirs or createNewFile, is swallowed, so the caller cannot
     * tell whether the write happened.
     */
    public static void writeMarkerFile(File parent, String markerFileName) {
        try {
            if (parent == null
                    || TextUtils.isEmpty(markerFileName)) {
                return;
            }
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (parent.exists()) {
                File markerFile = new File(parent, markerFileName);
                if (markerFile.exists()) {
                    // 已经存在，不需要重复写
                    return;
                }
                // 删除其他无用文件
                String[] files = parent.list();
                if (files != null && files.length > 0) {
                    CommonFileUtils.deleteFilesInDir(parent);
                }
                // 现在重新创建新文件
                if (!markerFile.exists()) {
                    try {
                        markerFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * 由“35” + 机型、制造商等信息的长度 % 10 以及序列号（不可用时为随机UUID）的 hashCode 生成去掉 '-' 的UUID
     */
    public static String generateUuid() {
        String serial = "";
        // The prefix is always 9 characters: "35" followed by seven digits, each a field length
        // modulo 10. For example, a BRAND of length 7 contributes "7" and a MODEL of length 12
        // contributes "2".
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10);

        try {
            // Build.SERIAL is read by reflection. Any failure, including a null value, leaves
            // serial empty, which sends it to the random branch below.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {

        }
        if (CommonStringUtils.isBlank(serial) || "unknown".equals(serial)) {
            // With a random serial the result differs on every call, so a stable ID depends on
            // saveDeviceId persisting it.
            serial = UUID.randomUUID().toString();
        }
        // Each int hash is widened to long with sign extension. In the 32-character result,
        // characters 1-8 and 17-24 are therefore all 0 or all f; a positive prefix hash, for
        // example, gives eight leading zeros.
        UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
        // The regex \- matches a literal hyphen; removing the four hyphens leaves 32 hex
        // characters.
        return deviceUuid.toString().replaceAll("\\-", "");
    }

    /**
     * Synchronized on the class, like getDeviceIdOrThrow, so a concurrent call to that method
     * waits until deviceId and initialized are both set. With a null context the app directories
     * are skipped, and the shared-storage paths are built without a package folder.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public synchronized static void initDeviceId(Context context) {
        // 查找本地是否已经存有uuid

        String readValue = "";
        // 每个包名的md5值作为目录
        String pkgMd5Dir = "";

        if (context != null) {
            // 0. md5 获取包名
            pkgMd5Dir = getHashedDirName(context.getPackageName());
            // 1.1 从私有目录获取id
            File filesDir = context.getFilesDir();
            if (filesDir.exists()) {
                // Looks in <files>/uniqueId/, the first location that saveDeviceId writes to.
                File rootDir = new File(filesDir, uniqueIdPath);
                readValue = firstFileName(rootDir);
            }

            // 1.2 外部私有目录，替代方案
            if (TextUtils.isEmpty(readValue)) {
                try {
                    // This is the app-specific external directory named uniqueId.
                    // getExternalFilesDir can return null when that storage is unavailable, which
                    // the null check handles.
                    File ext = context.getExternalFilesDir(uniqueIdDir);
                    if (ext != null) {
                        readValue = firstFileName(ext);
                    }
                } catch (Exception e) {

                }
            }
        }

        if (TextUtils.isEmpty(readValue)) {
            // 没有读取到id -> 从外部存储获取id
            try {
                String state = Environment.getExternalStorageState();
                // Shared storage is read only when it is mounted; otherwise the lookup moves
                // straight on to the IMEI.
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    File sdRoot = Environment.getExternalStorageDirectory();
                    if (sdRoot != null) {
                        if (!sdRoot.exists()) {
                            sdRoot.mkdirs();
                        }

                        if (sdRoot.exists()) {
                            String rootPath = sdRoot.getAbsolutePath();
                            // Trimming a trailing separator keeps the joined path from containing
                            // a doubled one.
                            if (rootPath.endsWith(File.separator)) {
                                // 去掉末尾的 '/'
                                rootPath = rootPath.substring(0, rootPath.length() - 1);
                            }
                            // Step 1 - 从 systemdjm 目录读取deviceId。通过包名分成md5后保存。
                            if (TextUtils.isEmpty(readValue)) {
                                // Builds <root>/.systemdjm/<md5>/uniqueId/, the layout
                                // saveDeviceId writes in step 2.1. pkgMd5Dir already ends with a
                                // separator, so it joins directly.
                                rootPath = rootPath + File.separator + hiddenDirName + File.separator
                                        + (!TextUtils.isEmpty(pkgMd5Dir) ? pkgMd5Dir : "");
                                rootPath = rootPath + uniqueIdPath;

                                File sdDir = new File(rootPath);
                                readValue = firstFileName(sdDir);
                            }
                            // Step 2 - 从 tencent 目录读取deviceId。通过包名分成md5后保存。
                            if (TextUtils.isEmpty(readValue)) {
                                String tencentPath = sdRoot.getAbsolutePath();
                                if (tencentPath.endsWith(File.separator)) {
                                    // 去掉末尾的 '/'
                                    tencentPath = tencentPath.substring(0, tencentPath.length() - 1);
                                }
                                // 拼装成 <sd根目录>/tencent/md5_dir/.uniqueId
                                tencentPath = tencentPath + File.separator + tencentDirName + File.separator
                                        + (!TextUtils.isEmpty(pkgMd5Dir) ? pkgMd5Dir : "") + ".";
                                // The "." appended before uniqueIdPath produces ".uniqueId",
                                // matching the folder that saveDeviceId creates in step 2.2.
                                tencentPath = tencentPath + uniqueIdPath;

                                File sdDir2 = new File(tencentPath);
                                readValue = firstFileName(sdDir2);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        // The IMEI is consulted only when no stored ID was found. getImei returns an empty string
        // when no context or telephony service is available.
        if (TextUtils.isEmpty(readValue)) {
            // 2. 尝试使用imei
            readValue = getImei(context);
        }

        // The blocked check runs once, after both the file and IMEI lookups, so a blocked value
        // from either source is discarded.
        if (!CommonStringUtils.isBlank(readValue) && blockedIds.contains(readValue)) {
            // 已知无效的ID，换一种方式获取
            readValue = null;
        }

        // Also covers a null from getImei, because TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(readValue)) {
            // 3. 使用UUID
            readValue = generateUuid();
        }

        // 找到可用的id，写入保存。
        saveDeviceId(context, readValue);
        // saveDeviceId above writes to every location, even when the ID was read from one of them,
        // which refills any copy that was removed; writeMarkerFile returns early where the same
        // marker already exists. deviceId is assigned before initialized.
        deviceId = readValue;
        // Set before initOaid runs. oaid may still be unset when this method returns, in which
        // case getDeviceIdOrThrow returns deviceId.
        initialized = true;
        // 初始化oaid
        initOaid(context);

    }

    // 初始化oaid
    public static void initOaid(final Context context){
        // The returned code is only logged; the OAID arrives through OnSupport, which leaves oaid
        // unchanged when idSupplier is null. When b is true the supplier's OAID is stored even if
        // empty, and getDeviceIdOrThrow then falls back to deviceId. When b is false, deviceId
        // itself is stored as oaid.
        int nres = MdidSdkHelper.InitSdk(context,true,new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                if(idSupplier == null){
                    return ;
                }
                String oaid = idSupplier.getOAID();
                String vaid = idSupplier.getVAID();
                String aaid = idSupplier.getAAID();
                StringBuilder idstext = new StringBuilder();
                idstext.append("support: ").append(b?"true":"false").append("\n");
                idstext.append("OAID: ").append(oaid).append("\n");
                idstext.append("VAID: ").append(vaid).append("\n");
                idstext.append("AAID: ").append(aaid).append("\n");
                LogUtil.log("MdidSdkHelper","idstext: "+idstext.toString());
                if(b){
                    DeviceIdUtil.setOaid(oaid);
                }else{
                    DeviceIdUtil.setOaid(getDeviceId());
                }
            }
        });
        LogUtil.log("MdidSdkHelper","nres: "+nres);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void saveDeviceId(Context context, String uuid) {

        if (TextUtils.isEmpty(uuid)) {
            // 空串不保存
            return;
        }

        // 每个包名的md5值作为目录
        String pkgMd5Dir = "";

        // With a null context only the shared-storage copies are written, and pkgMd5Dir stays
        // empty, so no package folder is used.
        if (context != null) {
            // 0. md5 获取包名
            pkgMd5Dir = getHashedDirName(context.getPackageName());
            // 1.1 写如私有目录
            File filesDir = context.getFilesDir();

            if (!filesDir.exists()) {
                // The files directory is created if absent before <files>/uniqueId/<id> is
                // written.
                filesDir.mkdirs();
            }
            if (filesDir.exists()) {
                File rootDir = new File(filesDir, uniqueIdPath);
                writeMarkerFile(rootDir, uuid);
            }

            // 1.2 外部私有目录，替代方案
            try {
                // A second copy goes into the app-specific external uniqueId directory. Errors
                // here are ignored, so the shared-storage copies are still attempted.
                File ext = context.getExternalFilesDir(uniqueIdDir);
                if (ext != null) {
                    if (!ext.exists()) {
                        ext.mkdirs();
                    }
                    if (ext.exists()) {
                        writeMarkerFile(ext, uuid);
                    }
                }
            } catch (Exception e) {

            }

        }

        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // 在 sd 卡根目录的 ".systemdjm" 隐藏目录和 "tencent" 目录中保存 ID
                File sdRoot = Environment.getExternalStorageDirectory();
                if (sdRoot != null) {
                    if (!sdRoot.exists()) {
                        sdRoot.mkdirs();
                    }
                    // If the storage root cannot be created, both shared copies are skipped.
                    if (!sdRoot.exists()) {
                        return;
                    }
                    // 2.1 写入 systemdjm 目录
                    File fileDir = new File(sdRoot, hiddenDirName);
                    if (!fileDir.exists()) {
                        // 创建目录
                        fileDir.mkdir();
                    }
                    if (fileDir.exists()) {
                        // File normalises the trailing separator in pkgMd5Dir, giving
                        // .systemdjm/<md5>/uniqueId, the path that initDeviceId reads in Step 1.
                        File uuidDir = new File(fileDir, pkgMd5Dir);
                        if (!uuidDir.exists()) {
                            uuidDir.mkdirs();
                        }
                        if (uuidDir.exists()) {
                            File markerDir = new File(uuidDir, uniqueIdDir);
                            writeMarkerFile(markerDir, uuid);
                        }
                    }
                    // 2.2 写入 tencent 目录
                    File fileDir2 = new File(sdRoot, tencentDirName);
                    if (!fileDir2.exists()) {
                        // 创建目录
                        fileDir2.mkdir();
                    }
                    if (fileDir2.exists()) {
                        File uuidDir2 = new File(fileDir2, pkgMd5Dir);
                        if (!uuidDir2.exists()) {
                            uuidDir2.mkdirs();
                        }
                        if (uuidDir2.exists()) {
                            // Writes tencent/<md5>/.uniqueId/<id>. A failure here does not undo
                            // the copies already written.
                            File markerDir2 = new File(uuidDir2, "." + uniqueIdDir);
                            writeMarkerFile(markerDir2, uuid);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the telephony device ID, or an empty string when there is no context or telephony
     * service or when the final attempt throws. Whatever getDeviceId returns is passed through
     * unchanged.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // On API 23 and above, with READ_PHONE_STATE granted, a first attempt is made
                // here. If it throws, the unconditional attempt below runs, and only that attempt
                // turns an exception into an empty string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
                            PackageManager.PERMISSION_GRANTED) {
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
        }
        return "";
    }

    /**
     * Thrown only by getDeviceIdOrThrow, before initDeviceId has set initialized.
     */
    public static class DeviceIdUnInitException extends Exception {

    }

    /**
     * 获取oaid，oaid为空时返回设备ID；未初始化时抛出异常
     */
    public synchronized static String getDeviceIdOrThrow() throws DeviceIdUnInitException {
        // Synchronized with initDeviceId, so a call made while initialization is running waits for
        // it to finish and then returns normally.
        if (!initialized) {
            throw new DeviceIdUnInitException();
        } else {
            if(TextUtils.isEmpty(oaid)){
                return deviceId;
            }
            return oaid;
        }
    }

}

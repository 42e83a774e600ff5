package utils;

import android.content.Context;
import android.util.Base64;

import com.garvetro.marriage.api.BaseRequestBean;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.UserSession;

/**
 * Encrypts the pay (password, pay token) and identity (real name, ID card) payloads before they are
 * sent: AES-GCM under the SHA-256 of the session token, which the server also holds. The form field
 * is "payload" or "identity", its value Base64 of the 12-byte IV followed by the ciphertext.
 */
public class RequestEncryptor {
    public static BaseRequestBean encryptPayload(Context context, String json) {
        return new BaseRequestBean("payload", encrypt(json));
    }

    public static BaseRequestBean encryptIdentity(Context context, String json) {
        return new BaseRequestBean("identity", encrypt(json));
    }

    private static String encrypt(String plain) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(UserSession.getToken().getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

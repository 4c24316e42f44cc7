/*
 * Decrypts Base64-encoded preference values with an AES key derived from a fixed password by a PBE
 * key factory from the BC provider. decrypt derives the key on first use and caches it in
 * secretKey, so later calls skip the derivation; being an enum constant, INSTANCE shares that key
 * with every caller. Any cryptographic or encoding failure makes decrypt return null instead of
 * throwing.
 */
package com.calvodex.nfa.utils.preferences;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts key/value pairs stored in SharedPrefs, using a password-derived key.
 */

public enum Encryptor {
    INSTANCE;
    private final int iterationCount = 1000;
    private final int keyLength = 256;

    private final String pbeAlgorithm = "PBEWithSHA256And256BitAES-CBC-BC";
    private final String provider = "BC";
    private final String encryptionAlgorithm = "AES";
    private final String preferencePassword = "<PREFERENCE_PASSWORD>";
    private byte[] salt = new byte[]{0, 0, 0};

    private SecretKey secretKey = null;

    /**
     * A null encryptedText is not among the caught exceptions, so it throws instead of returning
     * null.
     */
    public String decrypt(String encryptedText) {
        try {
            if(secretKey == null) {
                secretKey = getSecretKey(preferencePassword);
            }
            Cipher cipher = Cipher.getInstance(encryptionAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // The input is the UTF-8 bytes of Base64 text; the decoded bytes are decrypted and the
            // plaintext becomes a String in the platform default charset.
            byte[] decryptedKey = cipher.doFinal(base64Decryption(encryptedText.getBytes("UTF-8")));
            return new String(decryptedKey);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException
                | InvalidKeySpecException | NoSuchProviderException e) {
            //Do Nothing. Ignore the error
            return null;
        }
    }

    private byte[] base64Decryption(byte[] encryptedText) {
        return Base64.decode(encryptedText, Base64.DEFAULT);
    }

    private SecretKey getSecretKey(String preferencePassword) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
        // keyLength asks the factory for a 256-bit key, and iterationCount sets how many hashing
        // rounds the derivation runs.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(preferencePassword.toCharArray(), salt, iterationCount, keyLength);
        SecretKey secretKeySpec = SecretKeyFactory.getInstance(pbeAlgorithm, provider).generateSecret(pbeKeySpec);
        // Only the derived key bytes are kept, wrapped in a new SecretKeySpec that Cipher.init
        // accepts.
        return new SecretKeySpec(secretKeySpec.getEncoded(), pbeAlgorithm);
    }
}

/*
 * Registers a JCA provider named AndroidKeyStore whose two services share one static map from
 * alias to key. Its KeyStore exposes that map's entries, and its AES KeyGenerator files each key
 * under the alias read from its init spec. A key generated by name can then be looked up through
 * KeyStore.getInstance("AndroidKeyStore"). install has to run before the app asks for the
 * provider, and keys live only in memory.
 */
package ru.belrolia.iwayapp;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's key store ("AndroidKeyStore"), which the JVM under Robolectric lacks: AES keys that
 * a KeyGenParameterSpec names by alias, kept in memory, for the encrypted preferences the push SDK
 * keeps its settings in.
 */
public final class FakeAndroidKeyStore {
    /**
     * Concurrent so Store and AesGenerator instances on any thread see each other's writes.
     */
    static final Map<String, Key> keys = new ConcurrentHashMap<>();

    private FakeAndroidKeyStore() {}

    public static void install() {
        // A second install does nothing, and so does the first if an AndroidKeyStore provider is
        // already registered.
        if (Security.getProvider("AndroidKeyStore") != null) return;
        // The anonymous subclass is needed because Provider's constructor is protected.
        Provider provider = new Provider("AndroidKeyStore", "1.0", "in-memory device key store") {};
        provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
        provider.put("KeyGenerator.AES", AesGenerator.class.getName());
        Security.addProvider(provider);
    }

    /**
     * Holds key entries only: certificate queries answer null or false, byte-array and certificate
     * entries throw, and load and store do nothing.
     */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { keys.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { keys.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
        @Override public int engineSize() { return keys.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) {}
        @Override public void engineLoad(InputStream stream, char[] password) {}
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Stays 256 until a spec or init(keysize) sets a size; for example, a spec asking for 128
         * yields a 16-byte key.
         */
        private int bits = 256;

        @Override protected void engineInit(SecureRandom random) {}

        /**
         * The getters are read by reflection, so any spec lacking them fails init with
         * IllegalArgumentException. A size of zero or less keeps the previous bits.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // android.security.keystore.KeyGenParameterSpec: the alias and size the app asks for.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                if (size > 0) bits = size;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /**
         * A plain size init sets no alias, so its key is returned but not stored.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { bits = keysize; }

        @Override protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[bits / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Only a spec-named key lands in the shared map, and it replaces any earlier key under
            // that alias.
            if (alias != null) keys.put(alias, key);
            return key;
        }
    }
}

package com.syrerio.xtela.core.endpoint;

/**
 * Runs the stream cipher: the same call encrypts and decrypts.
 */
public class Postgen
{
    /**
        postgen() : Generate bytes using permutation table and XOR those bytes
                    with the input string.
    */
    public static final byte[] postgen(Pregen pg, byte[] in)
    {
        int[] out = new int[256];

        if (in == null) 
           return null;
        int i = pg.getX();
        int j = pg.getY();
        int[] uS = pg.getState();
        int t, u;
        for (int k = 0;  k < in.length;  k++) {
             i = (i + 1) % 256;
             j = (uS[i] + j) % 256;
             t = uS[i];
             uS[i] = uS[j];
             uS[j] = t;
             u = (uS[i] + uS[j]) % 256;
             in[k] = (byte)(((uS[u]&0x80)==0x80 ? uS[u]-256 : uS[u]) ^ in[k]);
        }
        pg.setX(i);
        pg.setY(i);	    
        return in;
    }
}

package com.syrerio.xtela.core.endpoint;

/**
 * The permutation table of the stream cipher, initialized from a key
 * (at most its first 5 bytes are used). Postgen runs the cipher with it.
 */
public class Pregen
{
    private int state[] = new int[256];
    private int x, y;

    /**
        Pregen() : Initialize permutation table
    */
    public Pregen(byte[] key)
    {
    /* truncate key to first 5 bytes if necessary */
       if (key.length > 5)
          key = new byte[] { key[0], key[1], key[2], key[3], key[4] };           

    /* fill state array with sequential values */
         for (int i = 0;  i < 256;  i++)  {
             state[i] = i&0xff;
         }

         x = 0;
         y = 0;

         int k = 0;
         int index1 = 0;
         int index2 = 0;

         int[] idx;

    /* build temporary array of unsigned values from key bytes */
         if (key.length != 0)  {
             idx = new int[key.length];
             for (int i = 0;  i < idx.length;  i++)
                idx[i] = ((key[i]<0) ? (key[i]+256) : key[i]);
         }
         else  {
             idx = new int[1];
             idx[0] = 0;
         }

         for (int i = 0;  i < 256;  i++)
          {
              /* calc which state element to swap this iteration */
              index2 = (idx[index1] + state[i] + index2) % 256;   

      /* do swap between current position and swap position */
              k = state[i];
              state[i] = state[index2];
              state[index2] = k;

      /* cycle through key */
              index1 = (index1+1) % idx.length;

          }
    }

    final int[] getState() {
        return state;
    }

    final int getX() {
        return x;
    }

    final int getY() {
        return y;
    }

    final void setX(int newX) {
        x = newX;
    }

    final void setY(int newY) {
        y = newY;
    }
}

/*
 * Maps each capital letter to a fixed integer weight held in a 26-slot table filled once at class
 * load.
 */
package com.cyletix.authortools;

public class RWU {

   static int[] rwu = new int[26];
   static {
      // one weight per capital letter A-Z
      rwu[0] = 40; rwu[1] = 50; rwu[2] = 0;  rwu[3] = 40; rwu[4] = 40; rwu[5] = 40; rwu[6] = 50; rwu[7] = 70; rwu[8] = 70; rwu[9] = 50; rwu[10] = 50; rwu[11] = 50; rwu[12] = 40; rwu[13] = 40; rwu[14] = 40; rwu[15] = 50; rwu[16]=0;  rwu[17] = 40; rwu[18] = 70; rwu[19] = 50; rwu[20] = 0;  rwu[21] = 40; rwu[22] = 40; rwu[23] = 40; rwu[24] = 40; rwu[25] = 40;
   }
   public static int getRWU(char ltr) {
      // 'A' is 65, so 'A' reads slot 0; non-capitals throw.
      return (rwu[ltr - 65]);
   }
}

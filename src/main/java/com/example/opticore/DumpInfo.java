/*
 * Prints, to standard output, every method declared on the game's frustum class and the names of
 * the boolean fields declared on its options class, using reflection.
 */
package com.example.opticore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.Options;
import net.minecraft.client.renderer.culling.Frustum;

public class DumpInfo {
    public static void main(String[] args) {
        System.out.println("Frustum methods:");
        for(Method m : Frustum.class.getDeclaredMethods()) {
            System.out.println(m);
        }
        System.out.println("Options fields:");
        for(Field f : Options.class.getDeclaredFields()) {
            // Only fields of primitive boolean type are listed; boxed Boolean fields are skipped.
            if (f.getType() == boolean.class) System.out.println(f.getName());
        }
    }
}

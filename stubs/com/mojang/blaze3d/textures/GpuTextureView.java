// Stand-in for Minecraft's GpuTextureView: only a type for the draw context's quad methods.
package com.mojang.blaze3d.textures;

public class GpuTextureView {
}

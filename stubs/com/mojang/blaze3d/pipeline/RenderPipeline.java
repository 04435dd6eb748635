// Stand-in for Minecraft's RenderPipeline: only a type for the draw context's quad methods.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}

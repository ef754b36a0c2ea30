// Stands in for the base game's frustum used in the ordinary view: the same plane test.
package net.minecraft.client.render.renderlist;

public class TranslucentRenderList extends OpaqueRenderList {
}

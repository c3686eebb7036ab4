/*
 * Builds the contained view for a ContainerActivity from a Bundle.
 */
package cn.zenvomex.littlesdk.interfaces;

import android.os.Bundle;

import cn.zenvomex.littlesdk.activity.ContainerActivity;

public interface IViewBuilder {
    IContainerView create(ContainerActivity activity, Bundle bundle);
}

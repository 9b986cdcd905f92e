/*
 * Mod entry point: its constructor registers the per-player attachment types and hooks network
 * payload registration onto the mod event bus.
 */
package com.fenlania;

import com.fenlania.data.QCAttachments;
import com.fenlania.network.QCNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(FenlaNia.MOD_ID)
public class FenlaNia {

    public static final String MOD_ID = "fenlania";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public FenlaNia(IEventBus modBus) {
        // The deferred register must be attached to the mod bus here so its entries are created
        // when registries are built.
        QCAttachments.ATTACHMENT_TYPES.register(modBus);
        modBus.addListener(QCNetwork::registerPayloads);
    }
}

// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * A door, one block in the stand-in: facing, hinge side and open state.
 */
public class DoorBlock extends Block {
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class, Direction.Plane.HORIZONTAL);
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final EnumProperty<DoorHingeSide> HINGE = EnumProperty.create("hinge", DoorHingeSide.class);

    private final BlockSetType type;

    public DoorBlock(BlockSetType type, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    protected void createBlockStateDefinition(List<Property<?>> stateProperties) {
        stateProperties.add(FACING);
        stateProperties.add(OPEN);
        stateProperties.add(HINGE);
    }

    public BlockSetType type() {
        return type;
    }
}
